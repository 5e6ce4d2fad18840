/*
 * Switches DropActivity to the market-close tab. It highlights the left button and dims the right,
 * then shows dropFragment. If the fragment does not exist yet, prepareDropFragment is called
 * first, so the fragment is created only on the first visit and reused afterwards.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.view.View.OnClickListener;

import com.evnetra.htjy.android.R;

//市价平仓标签点击监听
class DropActivityTabOneListener implements OnClickListener{
	DropActivityTabOneListener(DropActivity activity){
		this.activity = activity;
	}
	final DropActivity activity;
	@Override
	public void onClick(View view) {
		activity.marketButton.setBackgroundResource(R.drawable.drawer_btn_left_selected);
		activity.appointButton.setBackgroundResource(R.drawable.drawer_btn_right);
		activity.marketButton.setTextColor(activity.getResources().getColor(R.color.build_title_selected));
		activity.appointButton.setTextColor(activity.getResources().getColor(R.color.build_title_default));
		if (activity.dropFragment == null) {
			activity.prepareDropFragment();
		}
		activity.showFragment(activity.dropFragment);
	}
}
