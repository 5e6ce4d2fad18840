/*
 * Keeps the guide's dots in step with the ViewPager: page selection updates them, and the scroll
 * callbacks do nothing.
 */
package com.evnetra.htjy.android.activity;

import android.support.v4.view.ViewPager;

import com.evnetra.htjy.android.R;

class DaQingGuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final DaQingGuideActivity activity;

    DaQingGuidePageChangeListener(DaQingGuideActivity daQingGuideActivity) {
        activity = daQingGuideActivity;
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Calls the activity's resetDots first, then sets the white drawable on dot1, dot2 or dot3 for
     * pages 0, 1 or 2. For example, page 2 whitens dot3; other indexes set no dot.
     */
    public void onPageSelected(int i) {
        activity.resetDots();
        switch (i) {
            case 0:
                activity.dot1.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;
            case 1:
                activity.dot2.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;
            case 2:
                activity.dot3.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;
        }
    }

    public void onPageScrollStateChanged(int arg0) {
    }

}
