/*
 * Leaves the guide from its last page: starts YcdzMainTabActivity with tab id 2 under
 * "MAINTABACTIVITY.KEY_TAB_ID", then finishes the guide's activity.
 */
package com.evnetra.htjy.android.flow;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.YcdzMainTabActivity;

class GuideButtonListener implements View.OnClickListener{
	final GuideFragment guideFragment;
	GuideButtonListener(GuideFragment fragment) {
		guideFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(guideFragment.getActivity(),YcdzMainTabActivity.class);
		// The key is a literal string, so the receiving activity must read exactly this text.
		intent.putExtra("MAINTABACTIVITY.KEY_TAB_ID", 2);
		guideFragment.startActivity(intent);
		guideFragment.getActivity().finish();
	}
	
}
