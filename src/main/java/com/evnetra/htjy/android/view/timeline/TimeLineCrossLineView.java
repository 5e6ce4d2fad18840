/*
 * Transparent overlay above the time-sharing chart. Touching it shows a cross line through the
 * point drawn nearest to the finger, with its time, price and change against the day's reference
 * (yesterday's close, else today's open) and the day's high and low; lifting the finger hides it. While it shows, the pager
 * under the chart does not scroll.
 */
package com.evnetra.htjy.android.view.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnetra.htjy.android.entity.TimePointEntity;
import com.evnetra.htjy.android.widget.CustomViewPager;

import java.util.List;
import java.util.Locale;

public class TimeLineCrossLineView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<TimePointEntity> points;
	private TimePointEntity selected;
	private CustomViewPager viewPager;
	private double highPrice;
	private double lowPrice;
	private double yesterdayClosePrice;
	private double todayOpenPrice;
	private int zuId;

	public TimeLineCrossLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextSize(20);
	}

	public void setZuId(int zuId) {
		this.zuId = zuId;
	}

	public void setViewPager(CustomViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public void setHighPrice(double highPrice) {
		this.highPrice = highPrice;
	}

	public void setLowPrice(double lowPrice) {
		this.lowPrice = lowPrice;
	}

	public void setYesterdayClosePrice(double yesterdayClosePrice) {
		this.yesterdayClosePrice = yesterdayClosePrice;
	}

	public void setTodayOpenPrice(double todayOpenPrice) {
		this.todayOpenPrice = todayOpenPrice;
	}

	void setPoints(List<TimePointEntity> points) {
		this.points = points;
	}

	public void hideCrossLine() {
		selected = null;
		if (viewPager != null) {
			viewPager.setCanScroll(true);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			hideCrossLine();
		} else if (points != null && !points.isEmpty()) {
			TimePointEntity nearest = points.get(0);
			for (TimePointEntity point : points) {
				if (Math.abs(point.getPointX() - event.getX()) < Math.abs(nearest.getPointX() - event.getX())) {
					nearest = point;
				}
			}
			selected = nearest;
			if (viewPager != null) {
				viewPager.setCanScroll(false);
			}
			invalidate();
		}
		return true;
	}

	/** The change of price against yesterday's close, or today's open when there is none, in percent. */
	String describe(TimePointEntity point) {
		double reference = yesterdayClosePrice != 0 ? yesterdayClosePrice : todayOpenPrice;
		double change = reference == 0 ? 0 : (point.getLastPrice() - reference) / reference * 100;
		return String.format(Locale.US, "%02d:%02d  %s  %+.2f%%  H %s  L %s", point.getTime() / 100, point.getTime() % 100,
				point.getLastPrice(), change, highPrice, lowPrice);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (selected != null) {
			canvas.drawLine(selected.getPointX(), 0, selected.getPointX(), getHeight(), paint);
			canvas.drawLine(0, selected.getPointY(), getWidth(), selected.getPointY(), paint);
			canvas.drawText(describe(selected), 4, paint.getTextSize(), paint);
		}
	}
}
