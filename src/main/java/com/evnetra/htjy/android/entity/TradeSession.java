/*
 * A trade session of the quote server: its year and month, and its times (milliseconds).
 */
package com.evnetra.htjy.android.entity;

/**
 * A plain holder with no checks: a start time after the end time, or a month outside 1 to 12, is
 * stored as given.
 */
public class TradeSession {

	private short year;
	private short month;
	/**
	 * All four times are longs, so millisecond values far beyond the int range fit without
	 * overflow.
	 */
	private long updateTime;
	private long startTime;
	private long endTime;
	private long createTime;

	public short getYear() {
		return year;
	}

	public void setYear(short year) {
		this.year = year;
	}

	public short getMonth() {
		return month;
	}

	public void setMonth(short month) {
		this.month = month;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
