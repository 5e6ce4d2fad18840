/*
 * Keeps a guide's page dots in step with the ViewPager for up to six pages. Only page selection
 * matters; both scroll callbacks do nothing.
 */
package com.evnetra.htjy.android.activity;

import android.support.v4.view.ViewPager;

import com.evnetra.htjy.android.R;

class SheQuGuidePageListener implements ViewPager.OnPageChangeListener{

	final SheQuGuideActivity activity;
	SheQuGuidePageListener(SheQuGuideActivity activity) {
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
		// All dots are reset first, then the one at the new position turns white. For example,
		// selecting position 2 leaves dot3 white and the others as resetDots left them. Positions
		// outside 0 to 5 leave every dot reset.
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
			break;
		case 4:
			activity.dot5.setImageResource(R.drawable.price_shape_circle_dot_white);
			break;
		case 5:
			activity.dot6.setImageResource(R.drawable.price_shape_circle_dot_white);
			break;
		default:
		}
	}
	
}
