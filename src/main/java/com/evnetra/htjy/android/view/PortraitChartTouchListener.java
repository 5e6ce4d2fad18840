/*
 * Sends pager touches to the chart on the visible page. Page 0 always goes to the time-line cross
 * line. Page 1 goes to the K-line cross line while it is showing, otherwise to the K-line chart.
 * Scrolling is blocked while the cross line handles the event and is then turned back on.
 */
package com.evnetra.htjy.android.view;

import android.view.MotionEvent;
import android.view.View;

class PortraitChartTouchListener implements android.view.View.OnTouchListener {
    final PortraitPriceDetailView detailView;

    PortraitChartTouchListener(PortraitPriceDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detailView.viewPager.getCurrentItem() == 0) {
            detailView.viewPager.setCanScroll(false);
            detailView.timeLineCrossLine.onTouchEvent(event);
        } else if (detailView.viewPager.getCurrentItem() == 1) {
            if (detailView.kLineCrossLine.isCrossLineVisible()) {
                detailView.viewPager.setCanScroll(false);
                detailView.kLineCrossLine.onTouchEvent(event);
            } else {
                detailView.kLinePortrait.onTouchEvent(event);
            }
        }
        // 设置完事件分发机制之后记得要再次将viewpager滑动恢复，
        // 否则它一直被false掉了
        detailView.viewPager.setCanScroll(true);
        // Returning false leaves the event unconsumed, so the ViewPager still gets it for its own
        // swipes.
        return false;
    }
}
