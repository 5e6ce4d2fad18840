/*
 * Transparent overlay above the K-line chart that draws a cross line through one bar. The chart
 * hands it the bars on screen (their drawX/drawY set while drawing) and a touch position; the bar
 * nearest to it is selected and reported to the listener. While it may take touches, dragging
 * moves the cross line and a tap hides it again, which is reported as well; the pager under the
 * chart scrolls again once it is hidden.
 */
package com.evnetra.htjy.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnetra.htjy.android.entity.KLinePoint;
import com.evnetra.htjy.android.widget.CustomViewPager;

import java.util.List;

public class KLineCrossLineView extends View {

    /** Told which bar the cross line selects, and when the cross line goes away. */
    public interface KLineCrossLineListener {
        void onKPointSelected(KLinePoint point);

        void onCrossLineDismiss();
    }

    private final Paint paint = new Paint();
    private KLineCrossLineListener listener;
    private List<KLinePoint> points;
    private KLinePoint selected;
    private boolean canTouch;
    private boolean moved;
    private float downX;
    private int zuId;
    private CustomViewPager viewPager;

    public KLineCrossLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
    }

    public void setOnKPointSelectedListener(KLineCrossLineListener listener) {
        this.listener = listener;
    }

    public void setCurPointList(List<KLinePoint> points) {
        this.points = points;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setZuId(int zuId) {
        this.zuId = zuId;
    }

    public void setViewPager(CustomViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public boolean isCrossLineVisible() {
        return selected != null;
    }

    /** Selects the bar drawn nearest to x; nothing happens while no bars were handed over. */
    public void showCrossLine(float x) {
        if (points == null || points.isEmpty()) {
            return;
        }
        KLinePoint nearest = points.get(0);
        for (KLinePoint point : points) {
            if (Math.abs(point.getDrawX() - x) < Math.abs(nearest.getDrawX() - x)) {
                nearest = point;
            }
        }
        selected = nearest;
        invalidate();
        if (listener != null) {
            listener.onKPointSelected(nearest);
        }
    }

    public void hideCrossLine() {
        boolean wasVisible = selected != null;
        selected = null;
        canTouch = false;
        if (viewPager != null) {
            viewPager.setCanScroll(true);
        }
        invalidate();
        if (wasVisible && listener != null) {
            listener.onCrossLineDismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > 1) {
                    moved = true;
                    showCrossLine(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    hideCrossLine();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected != null) {
            canvas.drawLine(selected.getDrawX(), 0, selected.getDrawX(), getHeight(), paint);
            canvas.drawLine(0, selected.getDrawY(), getWidth(), selected.getDrawY(), paint);
        }
    }
}
