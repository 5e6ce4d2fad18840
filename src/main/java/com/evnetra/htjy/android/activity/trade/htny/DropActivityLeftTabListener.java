/*
 * Switches DropActivity to its market tab: it restyles both tabs so the left one looks selected,
 * builds the summary fragment if none exists, and shows it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class DropActivityLeftTabListener implements View.OnClickListener {
	
	final DropActivity activity;
	
	DropActivityLeftTabListener(DropActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.marketTab.setBackgroundResource(R.drawable.drawer_btn_left_selected_ny);
		activity.appointTab.setBackgroundResource(R.drawable.drawer_btn_right_ny);
		activity.marketTab.setTextColor(R.color.drop_selected_ny);
		activity.appointTab.setTextColor(R.color.drop_unselected_ny);
		activity.marketTab.setTextColor(activity.getResources().getColor(R.color.build_title_selected_ny));
		activity.appointTab.setTextColor(activity.getResources().getColor(R.color.build_title_default_ny));
		// When the summary fragment has to be built, any appoint fragment reference is dropped, so
		// the right tab later builds that one afresh.
		if(activity.summaryFragment == null) {
			activity.prepareSummaryFragment();
			if(activity.appointFragment != null) {
				activity.appointFragment = null;
			}
		}
		activity.showFragment(activity.summaryFragment);
	}

}
