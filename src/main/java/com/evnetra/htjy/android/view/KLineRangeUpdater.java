/*
 * Runnable posted by KLineView.onVisibleRangeChanged that sets the start and end time labels from
 * the first and last visible points, formatted by DialogUtil.formatDateTime; it holds the two
 * points passed when it was posted.
 */
package com.evnetra.htjy.android.view;

import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.util.DialogUtil;

class KLineRangeUpdater implements Runnable {
    final KLineView outerPanel;
    final KLinePoint firstPoint;
    final KLinePoint secondPoint;

    KLineRangeUpdater(KLineView klineView, KLinePoint firstPoint, KLinePoint secondPoint) {
        this.outerPanel = klineView;
        this.firstPoint = firstPoint;
        this.secondPoint = secondPoint;
    }

    @Override
    public void run() {
        outerPanel.startTimeText.setText(DialogUtil.formatDateTime(String.valueOf(firstPoint.getTimestamp())));
        outerPanel.endTimeText.setText(DialogUtil.formatDateTime(String.valueOf(secondPoint.getTimestamp())));
    }
}
