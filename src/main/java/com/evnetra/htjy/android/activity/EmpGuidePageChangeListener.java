/*
 * Keeps the guide's dots in step with the ViewPager. Only page selection is handled; both scroll
 * callbacks are left empty.
 */
package com.evnetra.htjy.android.activity;

import android.support.v4.view.ViewPager;

import com.evnetra.htjy.android.R;

class EmpGuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final EmpGuideActivity activity;

    EmpGuidePageChangeListener(EmpGuideActivity empGuideActivity) {
        activity = empGuideActivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i1) {
    }

    /**
     * Calls the activity's resetDots first, then gives dot1, dot2 or dot3 the white drawable for
     * pages 0, 1 or 2. For example, page 0 whitens dot1; other indexes set none.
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
}
