/*
 * Updates the guide's dots as pages are selected and drives the end of the guide. On position 3 of
 * a four-page adapter it reveals the btn_ljty button in that page's fragment and routes its clicks
 * to ShuGuideStartClickListener. On position 4 it stores view_count 5 in the activity's
 * preferences.
 */
package com.evnetra.htjy.android.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.evnetra.htjy.android.R;

class ShuGuidePageListener implements ViewPager.OnPageChangeListener{

	final ShuGuideActivity activity;
	ShuGuidePageListener(ShuGuideActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int position) {
		activity.resetDots();
		switch(position) {
		case 0:
			activity.dot1.setImageResource(R.drawable.price_shape_circle_dot_white);
			break;
		case 1:
			activity.dot2.setImageResource(R.drawable.price_shape_circle_dot_white);
			break;
		case 2:
			activity.dot3.setImageResource(R.drawable.price_shape_circle_dot_white);
			break;
		case 3:
			activity.dot4.setImageResource(R.drawable.price_shape_circle_dot_white);
			// Only a four-page adapter shows the start button here, since position 3 is then the
			// last page. With more pages the button is not touched at this position.
			if(activity.pagerAdapter.getCount() == 4) {
				int currentItem = activity.pager.getCurrentItem();
				// The fragment for the current item is fetched through the adapter so its view can
				// be searched for the button.
				Fragment item = (Fragment)activity.pager.getAdapter().instantiateItem(activity.pager, currentItem);
				Button go = (Button) item.getView().findViewById(R.id.btn_ljty);
				go.setVisibility(View.VISIBLE);
				go.setOnClickListener(new ShuGuideStartClickListener(this));
			}
			break;
		case 4:
			activity.dot5.setImageResource(R.drawable.price_shape_circle_dot_white);
			activity.prefs.putInt(activity.context, "view_count", 5);
			break;
		default:
		}
	}
	
}
