/*
 * Switches DropActivity to the limit-close tab. It highlights the right button and dims the left,
 * then shows detailDropFragment. If the fragment is still null, prepareDetailFragment is called
 * first, so the fragment is built only once and reused on later switches.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnetra.htjy.android.R;

//指价平仓标签点击监听
class DropActivityTabTwoListener implements OnClickListener{
	DropActivityTabTwoListener(DropActivity activity){
		this.activity = activity;
	}
	final DropActivity activity;
	@Override
	public void onClick(View view) {
		activity.appointButton.setBackgroundResource(R.drawable.drawer_btn_right_selected);
		activity.marketButton.setBackgroundResource(R.drawable.drawer_btn_left);
		activity.appointButton.setTextColor(activity.getResources().getColor(R.color.build_title_selected));
		activity.marketButton.setTextColor(activity.getResources().getColor(R.color.build_title_default));
		if (activity.detailDropFragment == null) {
			activity.prepareDetailFragment();
		}
		activity.showFragment(activity.detailDropFragment);
	}
}
