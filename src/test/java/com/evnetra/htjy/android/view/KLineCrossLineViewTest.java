/*
 * Drives KLineCrossLineView through three steps: a cross line shown by a tap, a drag, and a tap
 * that hides it. Each listener call is recorded in events, in order. Three bars sit at drawn x 10,
 * 20 and 30, and the view picks the bar nearest the touch: x 22 selects the middle bar and x 29
 * the last.
 */
package com.evnetra.htjy.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import com.evnetra.htjy.android.entity.KLinePoint;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KLineCrossLineViewTest {
    /**
     * Holds listener calls in arrival order: selected points, then the string dismiss.
     */
    private final List<Object> events = new ArrayList<Object>();

    @Test
    public void selectsTheNearestBarAndHidesOnATap() {
        KLineCrossLineView view = new KLineCrossLineView(RuntimeEnvironment.getApplication(), null);
        view.setOnKPointSelectedListener(new KLineCrossLineView.KLineCrossLineListener() {
            public void onKPointSelected(KLinePoint point) {
                events.add(point);
            }

            public void onCrossLineDismiss() {
                events.add("dismiss");
            }
        });
        List<KLinePoint> bars = new ArrayList<KLinePoint>();
        for (int x = 10; x <= 30; x += 10) {
            KLinePoint bar = new KLinePoint();
            bar.setDrawX(x);
            bars.add(bar);
        }
        view.setCurPointList(bars);
        // the chart shows the cross line on a tap at x 22 and hands the touches over
        view.showCrossLine(22);
        // Touch rights are granted after the line is shown. The first recorded event is the
        // selection made by showCrossLine itself.
        view.setCanTouch(true);
        assertSame(bars.get(1), events.get(0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 22, 5, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 29, 5, 0));
        // A down, move and up sequence counts as a drag: it reselects the bar and leaves the line
        // visible.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 29, 5, 0));
        assertSame(bars.get(2), events.get(1));
        assertTrue(view.isCrossLineVisible());
        // a tap without a move hides it; without touch rights it takes no touches
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 29, 5, 0));
        // A down and up at the same x with no move in between counts as a tap and dismisses the
        // line.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 29, 5, 0));
        assertEquals("dismiss", events.get(2));
        assertFalse(view.isCrossLineVisible());
        assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0)));
    }
}
