/*
 * Keeps the guide's page-indicator dots in step with the ViewPager. Only page selection is
 * handled; both scroll callbacks are left empty.
 */
package com.evnetra.htjy.android.activity;

import android.support.v4.view.ViewPager;

import com.evnetra.htjy.android.R;

class YcdzGuidePageListener implements ViewPager.OnPageChangeListener {

    final YcdzGuideActivity activity;

    YcdzGuidePageListener(YcdzGuideActivity ycdzGuideActivity) {
        activity = ycdzGuideActivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i1) {
    }

    /**
     * Calls the activity's resetDots first, then gives the dot for the selected index the white
     * drawable. Only indexes 0 to 2 have a dot, so any other index sets none.
     */
    public void onPageSelected(int i) {
        activity.resetDots();
        switch (i) {
            case 0:
                activity.dotOne.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;
            case 1:
                activity.dotTwo.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;
            case 2:
                activity.dotThree.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;
        }
    }
}
