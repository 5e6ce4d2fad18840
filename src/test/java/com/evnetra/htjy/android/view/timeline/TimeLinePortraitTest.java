/*
 * Checks that TimeLinePortrait merges an update into the day it already holds and places each
 * point by minutes after the session start. It then checks that TimeLineCrossLineView describes a
 * touched point. The cross-line view and the trade session are set before any data. Point x values
 * are read only after a layout and a draw onto a bitmap.
 */
package com.evnetra.htjy.android.view.timeline;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import com.evnetra.htjy.android.entity.TimeDataEntity;
import com.evnetra.htjy.android.entity.TimePointEntity;
import com.evnetra.htjy.android.entity.TradeSession;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeLinePortraitTest {
    /**
     * Builds one day's points, each with the same trade date, a volume of 5, and its price used as
     * both the last and the average price.
     */
    private static TimeDataEntity day(int[] times, double[] prices) {
        List<TimePointEntity> points = new ArrayList<TimePointEntity>();
        for (int i = 0; i < times.length; i++) {
            TimePointEntity point = new TimePointEntity();
            point.setTradeDate(20261218);
            point.setTime(times[i]);
            point.setLastPrice(prices[i]);
            point.setAveragePrice(prices[i]);
            point.setVolume(5);
            points.add(point);
        }
        TimeDataEntity data = new TimeDataEntity();
        data.setPoints(points);
        return data;
    }

    @Test
    public void mergesUpdatesAndPlacesPointsByMinutesAfterTheSessionStart() {
        TimeLinePortrait chart = new TimeLinePortrait(RuntimeEnvironment.getApplication(), null);
        TimeLineCrossLineView crossLine = new TimeLineCrossLineView(RuntimeEnvironment.getApplication(), null);
        chart.setTimeLineCrossLineView(crossLine);
        // The start is 09:30 in GMT+08:00, so the point with time 930 is minute zero and 931 is
        // minute one.
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        start.set(2026, Calendar.DECEMBER, 18, 9, 30, 0);
        TradeSession session = new TradeSession();
        session.setStartTime(start.getTimeInMillis());
        chart.setEnvTradeTime(session);
        TimeDataEntity first = day(new int[] {930, 931, 932}, new double[] {10, 11, 12});
        chart.setTimeLineEntity(first);
        // Kept to show that the update swaps this object out of the chart's list instead of
        // editing it, so its x stays at the default 0.
        TimePointEntity replaced = first.getPoints().get(2);
        // an update replaces 09:32 and adds 09:33
        TimeDataEntity update = day(new int[] {932, 933}, new double[] {12.5, 13});
        // The merge goes into the first entity's list, which grows from three points to four.
        chart.appendTimeLineEntity(update);

        chart.layout(0, 0, 1440, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(1440, 400, Bitmap.Config.ARGB_8888)));
        // one pixel a minute on a 1440-pixel day: 09:31 and 09:33 are 1 and 3 minutes after 09:30
        assertEquals(1f, first.getPoints().get(1).getPointX(), 0.01f);
        assertEquals(3f, update.getPoints().get(1).getPointX(), 0.01f);
        // the chart's day now holds four points; the replaced 09:32 point is no longer drawn
        assertEquals(4, first.getPoints().size());
        assertEquals(0f, replaced.getPointX(), 0f);
        assertEquals(2f, update.getPoints().get(0).getPointX(), 0.01f);

        // A previous close of 10 makes 13 a rise of (13-10)/10 = 30%. The touch at x 2.8 lies
        // nearest the 09:33 point at x 3.
        crossLine.setYesterdayClosePrice(10);
        crossLine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2.8f, 10, 0));
        assertEquals("09:33  13.0  +30.00%  H 0.0  L 0.0", crossLine.describe(update.getPoints().get(1)));
    }
}
