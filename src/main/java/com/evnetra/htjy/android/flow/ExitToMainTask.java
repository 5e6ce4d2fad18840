/*
 * Runnable that finishes the fragment's host activity and opens ShuMainTabActivity, doing what
 * ExitToMainListener does but with no dialog to dismiss.
 */
package com.evnetra.htjy.android.flow;

import android.content.Intent;

import com.evnetra.htjy.android.activity.ShuMainTabActivity;

class ExitToMainTask implements Runnable {
	final ShuGuideFragment fragment;
	ExitToMainTask(ShuGuideFragment shuGuideFragment) {
		super();
		fragment = shuGuideFragment;
	}

	@Override
	public void run() {
		fragment.getActivity().finish();
		Intent intent = new Intent(fragment.context,ShuMainTabActivity.class);
		fragment.startActivity(intent);
	}
	
}
