/*
 * A ViewPager that ignores every touch, so pages change only when code changes them, never by
 * swiping.
 */
package com.evnetra.htjy.android.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean  canScroll = false;

    public void setCanScroll(boolean scroll) {
        this.canScroll = scroll;
    }

    /**
     * Returning false here means the pager never takes touch events from its children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        //屏蔽viewpager滑动
        return false;
    }
    /**
     * Returning false means the pager handles no touch itself, so user drags never turn pages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return false;
    }
}
