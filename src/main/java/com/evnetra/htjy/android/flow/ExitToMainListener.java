/*
 * Dialog button listener that dismisses the dialog, finishes the fragment's host activity and
 * starts ShuMainTabActivity.
 */
package com.evnetra.htjy.android.flow;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnetra.htjy.android.activity.ShuMainTabActivity;

class ExitToMainListener implements DialogInterface.OnClickListener{
	final ShuGuideFragment fragment;

	ExitToMainListener(ShuGuideFragment shuGuideFragment) {
		super();
		fragment = shuGuideFragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// finish only schedules the activity's end, so the fragment can still start the next
		// screen below.
		fragment.getActivity().finish();
		Intent intent = new Intent(fragment.context,ShuMainTabActivity.class);
		fragment.startActivity(intent);
	}
	
}
