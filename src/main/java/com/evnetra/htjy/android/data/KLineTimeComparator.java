/*
 * Orders K-line points by ascending timestamp for the sort in mergeKLineBars. Equal timestamps
 * compare as 0, and Collections.sort is stable, so such points keep their merged order.
 */
package com.evnetra.htjy.android.data;

import com.evnetra.htjy.android.entity.KLinePoint;

import java.util.Comparator;

class KLineTimeComparator implements Comparator {

    final WelcomeDialog owner;

    KLineTimeComparator(WelcomeDialog it) {
        owner = it;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareKLineTime((KLinePoint) arg0, (KLinePoint) arg1);
    }

    public int compareKLineTime(KLinePoint left, KLinePoint right) {
        return left.getTimestamp() > right.getTimestamp() ? 1
                : (left.getTimestamp() < right.getTimestamp() ? -1 : 0);
    }

}
