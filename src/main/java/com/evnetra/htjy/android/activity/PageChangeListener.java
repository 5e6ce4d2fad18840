/*
 * Keeps the guide's indicator dots in step with the ViewPager. Only page selection is handled;
 * both scroll callbacks are left empty.
 */
package com.evnetra.htjy.android.activity;

import android.support.v4.view.ViewPager;

import com.evnetra.htjy.android.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final DaLianGuideActivity activity;

    PageChangeListener(DaLianGuideActivity daLianGuideActivity) {
        activity = daLianGuideActivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i1) {
    }

    /**
     * After the activity's resetDots, only indicatorDot1 to indicatorDot3 can get the white
     * drawable, for pages 0 to 2. For example, page 1 whitens indicatorDot2, and a later page sets
     * none.
     */
    public void onPageSelected(int i) {
        activity.resetDots();
        switch (i) {
            case 0:
                activity.indicatorDot1.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;
            case 1:
                activity.indicatorDot2.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;
            case 2:
                activity.indicatorDot3.setImageResource(R.drawable.price_shape_circle_dot_white);
                break;
        }
    }
}
