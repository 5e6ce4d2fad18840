/*
 * Keeps the guide's dots in step with the ViewPager. Only page selection is handled; both scroll
 * callbacks are left empty.
 */
package com.evnetra.htjy.android.activity;

import android.support.v4.view.ViewPager;

import com.evnetra.htjy.android.R;

class JinShanGuidePageListener implements ViewPager.OnPageChangeListener {

    final JinShanGuideActivity activity;

    JinShanGuidePageListener(JinShanGuideActivity jinShanGuideActivity) {
        activity = jinShanGuideActivity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
    }

    /**
     * Calls the activity's resetDots first, then sets the white drawable on dot1, dot2 or dot3 for
     * positions 0, 1 or 2. For example, position 1 whitens dot2; any other position sets no dot.
     */
    public void onPageSelected(int position) {
        activity.resetDots();
        switch (position) {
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

    public void onPageScrollStateChanged(int state) {
    }
}
