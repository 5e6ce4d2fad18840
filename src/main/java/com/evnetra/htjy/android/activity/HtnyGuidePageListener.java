/*
 * Keeps the six guide-page dots in step with the ViewPager. Only page selection is handled; both
 * scroll callbacks are left empty.
 */
package com.evnetra.htjy.android.activity;

import android.support.v4.view.ViewPager;

import com.evnetra.htjy.android.R;

class HtnyGuidePageListener implements ViewPager.OnPageChangeListener {

    final HtnyGuideActivity activity;

    HtnyGuidePageListener(HtnyGuideActivity htnyGuideActivity) {
        activity = htnyGuideActivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i1) {
    }

    /**
     * Calls the activity's resetDots first, then gives the selected page's dot the white drawable.
     * Indexes 0 to 5 map to dot1 to dot6, so page 3 whitens dot4. Any index outside that range
     * sets no dot and leaves them as resetDots left them.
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
            case 3:
                activity.dot4.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;
            case 4:
                activity.dot5.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;
            case 5:
                activity.dot6.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;

        }
    }
}
