/*
 * Leaves the guide for SheQuMainTabActivity once a radio button is checked, then finishes the
 * hosting activity so the guide is not left on the back stack.
 */
package com.evnetra.htjy.android.flow;

import android.content.Intent;
import android.widget.RadioGroup;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.SheQuMainTabActivity;

class SheQuGuideRadioListener implements RadioGroup.OnCheckedChangeListener {

	private final SheQuGuideFragment fragment;
	
	SheQuGuideRadioListener(SheQuGuideFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int buttonId) {
		Intent intent = new Intent(fragment.getActivity(), SheQuMainTabActivity.class);
		// radio_login, radio_create and radio_finish pass tab 0, 1 and 2; any other id sends no
		// tab extra, but the activity is still started.
		if (buttonId == R.id.radio_login) {
			intent.putExtra("MAINTABACTIVITY.KEY_TAB_ID", 0);
		}
		else if (buttonId == R.id.radio_create) {
			intent.putExtra("MAINTABACTIVITY.KEY_TAB_ID", 1);
		}
		else if (buttonId == R.id.radio_finish) {
			intent.putExtra("MAINTABACTIVITY.KEY_TAB_ID", 2);
		}
		fragment.startActivity(intent);
		fragment.getActivity().finish();

	}

}
