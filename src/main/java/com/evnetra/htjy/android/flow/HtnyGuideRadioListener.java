/*
 * Leaves the guide for HtnyMainTabActivity as soon as any radio button is checked, then finishes
 * the hosting activity.
 */
package com.evnetra.htjy.android.flow;

import android.content.Intent;
import android.widget.RadioGroup;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.HtnyMainTabActivity;

class HtnyGuideRadioListener implements RadioGroup.OnCheckedChangeListener {

	private final HtnyGuideFragment fragment;
	
	HtnyGuideRadioListener(HtnyGuideFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int buttonId) {
		Intent intent = new Intent(fragment.getActivity(), HtnyMainTabActivity.class);
		// radio_login passes tab 0 and radio_finish passes tab 2; any other id sends no tab extra,
		// but the activity is still started.
		if (buttonId == R.id.radio_login) {
			intent.putExtra("MAINTABACTIVITY.KEY_TAB_ID", 0);
		}
		else if (buttonId == R.id.radio_finish) {
			intent.putExtra("MAINTABACTIVITY.KEY_TAB_ID", 2);
		}
		fragment.startActivity(intent);
		fragment.getActivity().finish();

	}

}
