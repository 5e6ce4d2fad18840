/*
 * Orders time-line points for the sort in mergeTimeLinePoints: an earlier trade date comes first,
 * and within one trade date an earlier time comes first. Both arguments are cast to
 * TimePointEntity, so only such points may be sorted with it.
 */
package com.evnetra.htjy.android.data;

import com.evnetra.htjy.android.entity.TimePointEntity;

import java.util.Comparator;

class TimeLineComparator implements Comparator {
    final WelcomeDialog owner;

    TimeLineComparator(WelcomeDialog it) {
        owner = it;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareTimeLine((TimePointEntity) arg0, (TimePointEntity) arg1);
    }

    public int compareTimeLine(TimePointEntity left, TimePointEntity right) {
        return left.getTradeDate() > right.getTradeDate() ? 1
                : (left.getTradeDate() == right.getTradeDate()
                ? (left.getTime() > right.getTime() ? 1 : (left.getTime() == right.getTime() ? 0 : -1)) : -1
        );
    }

}
