/*
 * Builds the labels and minute offsets for a one-day time axis in the GMT+08:00 zone. The
 * constructor takes its start from the TradeSession, or from today with the hour field set to 6
 * when none is given. It rounds the minutes down to :00 or :30, then emits a label at offset 0,
 * six labels on 4-hour steps, and a closing label at the start's clock time.
 */
package com.evnetra.htjy.android.view.timeline;

import com.evnetra.htjy.android.entity.TradeSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 时间轴
 */
public class TimeAxis {

	/**
	 * Parallel to offsets: labels[n] is the HH:mm text drawn at offsets[n] minutes after the
	 * start.
	 */
	private String[] labels;
	private int[] offsets;
	private float totalMinutes;
	TradeSession entity;

	public String[] getLabels() {
		return labels;
	}

	public int[] getOffsets() {
		return offsets;
	}

	public float getTotalMinutes() {
		return totalMinutes;
	}

	public TradeSession getEntity() {
		return entity;
	}

	public TimeAxis(TradeSession entity) {
		long time;
		if (entity == null) {
			// Without a session, the axis starts today with the 24-hour HOUR_OF_DAY field set to 6
			// and minutes and seconds zeroed.
			Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
			c.set(Calendar.HOUR_OF_DAY, 6);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			time = c.getTime().getTime();
		} else {
			time = entity.getStartTime();
			this.entity = entity;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		Calendar cStart = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		cStart.setTimeInMillis(time);

		// Read before the minutes are rounded; it is the 12-hour HOUR value, which the first step
		// uses to reach a multiple of 4.
		int hour = cStart.get(Calendar.HOUR);
		
		// 将分钟调整为0,30的整点时间
		cStart.set(Calendar.MINUTE, (cStart.get(Calendar.MINUTE) >= 30 ? 30 : 0));

		ArrayList<String> alLabels = new ArrayList<String>();
		ArrayList<Integer> alOffsets = new ArrayList<Integer>();

		// 第一个点
		alLabels.add(sdf.format(cStart.getTime()));
		alOffsets.add(0);

		Calendar cCurrent;
		cCurrent = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
		cCurrent.setTime(cStart.getTime());
		// Drops back to the full hour so the 4-hour steps land on :00.
		cCurrent.add(Calendar.MINUTE, -cStart.get(Calendar.MINUTE));
		
		for (int n = 0; n < 6; n++) { // 中间6个点
			if (n == 0) {
				// E.g. start 09:30, hour 9: 09:00 plus (4 - 9 % 4) = 3 hours gives 12:00 at offset
				// 150, then 16:00 and so on up to 08:00 at offset 1350.
				cCurrent.add(Calendar.HOUR, 4 - hour % 4); // 对齐到4的倍数
			} else
				cCurrent.add(Calendar.HOUR, 4); // 正常步长4小时
			alLabels.add(sdf.format(cCurrent.getTime()));
			alOffsets.add(minutesBetween(cStart, cCurrent));
		}
		// The last step may already sit on the start's clock time; otherwise a closing label is
		// added.
		if (cCurrent.get(Calendar.HOUR) == cStart.get(Calendar.HOUR)
				&& cCurrent.get(Calendar.MINUTE) == cStart.get(Calendar.MINUTE))
			System.out.println("done");
		else {
			// Continuing the example: 08:00 plus (9 - 8) hours plus 30 minutes gives 09:30 at
			// offset 1440.
			cCurrent.add(Calendar.HOUR, cStart.get(Calendar.HOUR) - cCurrent.get(Calendar.HOUR));
			cCurrent.add(Calendar.MINUTE, cStart.get(Calendar.MINUTE));
			alLabels.add(sdf.format(cCurrent.getTime()));
			alOffsets.add(minutesBetween(cStart, cCurrent));
		}

		// 中分割点的偏移量（折算到分钟），以起始时间为0
		labels = new String[alLabels.size()];
		for (int n = 0; n < labels.length; n++) {
			labels[n] = alLabels.get(n);
		}
		offsets = new int[alOffsets.size()];
		for (int n = 0; n < offsets.length; n++) {
			offsets[n] = alOffsets.get(n);
		}
		// The axis always spans a full day, whatever offsets were produced.
		totalMinutes = 24 * 60;
		
		// Must run after labels is filled, since it reads labels[0].
		computeCompactTime();
	}
	
	private String compactTime;
	private int compactTimeValue;
	private void computeCompactTime(){
		StringBuilder sb = new StringBuilder(labels[0]);
		// E.g. "09:30" becomes compactTime "0930" and compactTimeValue 930.
		sb.deleteCharAt(sb.indexOf(":"));
		compactTime =  sb.toString();
		compactTimeValue = Integer.valueOf(sb.toString());
	}

	private int minutesBetween(Calendar cStart, Calendar cCurrent) {
		return (int) ((cCurrent.getTimeInMillis() - cStart.getTimeInMillis()) / 60000);
	}

	/**
	 * entity is only assigned when the constructor got a non-null session.
	 */
	public long getStartTime() {
		return entity.getStartTime();
	}

}
