/*
 * The time-sharing chart: one trading day on a TimeAxis (from the environment's trade session),
 * the last price and the average price as lines over the upper three quarters, the volume as bars
 * below. Points carry an HHmm time; each is placed by its minutes after the axis start. While
 * drawing, each point gets its screen position (pointX/pointY/averageY), which the cross line uses.
 */
package com.evnetra.htjy.android.view.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evnetra.htjy.android.entity.TimeDataEntity;
import com.evnetra.htjy.android.entity.TimePointEntity;
import com.evnetra.htjy.android.entity.TradeSession;
import com.evnetra.htjy.android.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class TimeLinePortrait extends View {

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TimeDataEntity data;
	private TradeSession envTradeTime;
	/**
	 * The axis is first built from a null session, so onDraw can run before setEnvTradeTime;
	 * setEnvTradeTime replaces it with one built from the real session.
	 */
	private TimeAxis axis = new TimeAxis(null);
	private TimeLineCrossLineView crossLineView;
	private CustomViewPager viewPager;
	private int zuId;

	public TimeLinePortrait(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setColor(Color.LTGRAY);
		textPaint.setTextSize(20);
	}

	public void setZuId(int zuId) {
		this.zuId = zuId;
	}

	public void setTimeLineCrossLineView(TimeLineCrossLineView crossLineView) {
		this.crossLineView = crossLineView;
	}

	public void setViewPager(CustomViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public void setEnvTradeTime(TradeSession envTradeTime) {
		this.envTradeTime = envTradeTime;
		// The labels, offsets and total minutes all come from the session, so a new session needs
		// a new axis before the next draw.
		axis = new TimeAxis(envTradeTime);
		invalidate();
	}

	public TradeSession getEnvTradeTime() {
		return envTradeTime;
	}

	public void setTimeLineEntity(TimeDataEntity data) {
		this.data = data;
		invalidate();
	}

	/** Adds the points the chart lacks, replaces those it has (same date and time), and takes the summary. */
	public void appendTimeLineEntity(TimeDataEntity update) {
		// With nothing drawn yet, the update object itself becomes the chart's data rather than a
		// merged copy.
		if (data == null || data.getPoints() == null) {
			setTimeLineEntity(update);
			return;
		}
		// The merge works on a new list, and setPoints then installs it on data.
		List<TimePointEntity> points = new ArrayList<TimePointEntity>(data.getPoints());
		if (update.getPoints() != null) {
			for (TimePointEntity point : update.getPoints()) {
				// indexOf matches by the point's equals. A matched point keeps its place in the
				// list, and a new one is appended at the end. If the update holds two equal
				// points, the later one wins.
				int index = points.indexOf(point);
				if (index >= 0) {
					points.set(index, point);
				} else {
					points.add(point);
				}
			}
		}
		data.copyFrom(update);
		// setPoints runs after copyFrom, so data always ends with the merged list.
		data.setPoints(points);
		invalidate();
	}

	public void drawData() {
		invalidate();
	}

	/** Drops the data and the cross line; the empty axis stays. */
	public void clear() {
		data = null;
		if (crossLineView != null) {
			crossLineView.hideCrossLine();
		}
		invalidate();
	}

	/**
	 * The first axis label is read as "HH:mm": hours from characters 0 to 1 and minutes from
	 * characters 3 to 4. With a start of "21:00", point 2330 gives 1410 - 1260 = 150. Point 130
	 * gives -1170, and adding a day makes it 270, which places times after midnight after the
	 * evening ones.
	 */
	private float minutesFromStart(int hhmm) {
		String start = axis.getLabels()[0];
		int startMinutes = Integer.parseInt(start.substring(0, 2)) * 60 + Integer.parseInt(start.substring(3, 5));
		int minutes = hhmm / 100 * 60 + hhmm % 100 - startMinutes;
		return minutes < 0 ? minutes + 24 * 60 : minutes;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth();
		// The price lines use the top three quarters of the height, down to this divider; the
		// volume bars sit below it.
		float priceBottom = getHeight() * 0.75f;
		float height = getHeight();
		linePaint.setColor(Color.DKGRAY);
		canvas.drawLine(0, priceBottom, width, priceBottom, linePaint);
		for (int i = 0; i < axis.getOffsets().length; i++) {
			float x = axis.getOffsets()[i] / axis.getTotalMinutes() * width;
			canvas.drawLine(x, 0, x, height, linePaint);
			// The x position is capped at 60 px from the right edge, so the last label still fits
			// on screen.
			canvas.drawText(axis.getLabels()[i], Math.min(x, width - 60), height - 4, textPaint);
		}
		List<TimePointEntity> points = data == null ? null : data.getPoints();
		if (points == null || points.isEmpty()) {
			// An empty list is still passed on, so the cross line holds no points from earlier
			// data.
			if (crossLineView != null) {
				crossLineView.setPoints(new ArrayList<TimePointEntity>());
			}
			return;
		}
		// The scale spans both the last and the average prices, so both lines fit in the price
		// area.
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (TimePointEntity point : points) {
			min = Math.min(min, Math.min(point.getLastPrice(), point.getAveragePrice()));
			max = Math.max(max, Math.max(point.getLastPrice(), point.getAveragePrice()));
		}
		// On flat data, range 1 avoids dividing by zero, and every point is drawn at y 0.
		double range = max > min ? max - min : 1;
		// A floor of 1 avoids dividing by zero when every volume is 0.
		float maxVolume = Math.max(1, data.getMaxVolume());
		TimePointEntity previous = null;
		for (TimePointEntity point : points) {
			// Screen positions are stored on the points themselves and recomputed on every draw.
			point.setPointX(minutesFromStart(point.getTime()) / axis.getTotalMinutes() * width);
			// The highest price maps to y 0 and the lowest to priceBottom. For example, with max
			// 110, min 100 and priceBottom 300, a price of 105 lands at y 150.
			point.setPointY((float) ((max - point.getLastPrice()) / range * priceBottom));
			point.setAverageY((float) ((max - point.getAveragePrice()) / range * priceBottom));
			linePaint.setColor(Color.GRAY);
			// Bars rise from 24 px above the bottom, leaving room for the labels, and the top
			// volume reaches priceBottom. With a height of 400 (so priceBottom 300), half the top
			// volume gives a bar from 376 up to 338.
			canvas.drawLine(point.getPointX(), height - 24 - (height - 24 - priceBottom) * point.getVolume() / maxVolume,
					point.getPointX(), height - 24, linePaint);
			// Each segment joins a point to the one before it in list order, in white for the last
			// price and yellow for the average.
			if (previous != null) {
				linePaint.setColor(Color.WHITE);
				canvas.drawLine(previous.getPointX(), previous.getPointY(), point.getPointX(), point.getPointY(), linePaint);
				linePaint.setColor(Color.YELLOW);
				canvas.drawLine(previous.getPointX(), previous.getAverageY(), point.getPointX(), point.getAverageY(), linePaint);
			}
			previous = point;
		}
		// The scale's maximum is written at the top and its minimum just above the divider.
		canvas.drawText(String.valueOf(max), 2, textPaint.getTextSize(), textPaint);
		canvas.drawText(String.valueOf(min), 2, priceBottom - 4, textPaint);
		// The points go to the cross line only after their screen positions are set.
		if (crossLineView != null) {
			crossLineView.setPoints(points);
		}
	}
}
