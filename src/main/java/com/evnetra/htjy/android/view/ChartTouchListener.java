/*
 * Routes pager touches by page: page 0 goes to the time-line cross line; page 1 goes to the k-line
 * cross line while it is visible, otherwise to the chart. Returning true consumes each event, so
 * the pager's own onTouchEvent does not run.
 */
package com.evnetra.htjy.android.view;

import android.view.MotionEvent;
import android.view.View;

class ChartTouchListener implements View.OnTouchListener {
    final KLineView outerPanel;

    ChartTouchListener(KLineView klineView) {
        this.outerPanel = klineView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (outerPanel.viewPager.getCurrentItem() == 0) {
            outerPanel.timeLineCrossLineView.onTouchEvent(event);
        } else if (outerPanel.viewPager.getCurrentItem() == 1) {
            if (outerPanel.klineCrossLineView.isCrossLineVisible()) {
                outerPanel.klineCrossLineView.onTouchEvent(event);
            } else {
                outerPanel.klineView.onTouchEvent(event);
            }
        }
        return true;
    }
}
