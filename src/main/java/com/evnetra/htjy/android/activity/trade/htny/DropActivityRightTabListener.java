/*
 * Switches DropActivity to its appoint tab: it restyles both tabs so the right one looks selected,
 * builds the appoint fragment if none exists, and shows it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class DropActivityRightTabListener implements View.OnClickListener {
	
	final DropActivity activity;
	
	DropActivityRightTabListener(DropActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.appointTab.setBackgroundResource(R.drawable.drawer_btn_right_selected_ny);
		activity.marketTab.setBackgroundResource(R.drawable.drawer_btn_left_ny);
		activity.appointTab.setTextColor(R.color.drop_selected_ny);
		activity.marketTab.setTextColor(R.color.drop_unselected_ny);
		activity.appointTab.setTextColor(activity.getResources().getColor(R.color.build_title_selected_ny));
		activity.marketTab.setTextColor(activity.getResources().getColor(R.color.build_title_default_ny));
		// When the appoint fragment has to be built, any summary fragment reference is dropped, so
		// the left tab later builds that one afresh.
		if(activity.appointFragment == null) {
			activity.prepareAppointFragment();
			if(activity.summaryFragment != null) {
				activity.summaryFragment = null;
			}
		}
		activity.showFragment(activity.appointFragment);
	}

}
