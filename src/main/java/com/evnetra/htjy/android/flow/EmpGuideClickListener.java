/*
 * Handles the OK button on the last guide page: starts EmpMainTabActivity with tab id 2 in its
 * extras, then finishes the hosting activity so back does not return to the guide.
 */
package com.evnetra.htjy.android.flow;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.EmpMainTabActivity;

class EmpGuideClickListener implements View.OnClickListener {

	private final EmpGuideFragment fragment;
	
	EmpGuideClickListener(EmpGuideFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), EmpMainTabActivity.class);
		intent.putExtra("MAINTABACTIVITY.KEY_TAB_ID", 2);
		fragment.startActivity(intent);
		fragment.getActivity().finish();

	}

}
