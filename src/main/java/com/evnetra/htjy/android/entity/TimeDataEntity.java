/*
 * Holds a price time series: summary values (trade date, time, last and average price, high,
 * volumes, amount) together with a list of TimePointEntity points and text labels. copyFrom pulls
 * another set's summary values into this one, and getMaxVolume scans the points for the largest
 * volume. One digits field is shared by setCount, setDigits, getDataCount and getDigits.
 */
package com.evnetra.htjy.android.entity;

import java.util.List;

public class TimeDataEntity {
	int tradeDate;
	int time;
	double lastPrice;
	double averagePrice;
	double high;
	long volumeTotal;
	double amount;
	long volumeLast;
	int startIndex;
	int digits;
	/**
	 * openTime and closeTime have setters only, and copyFrom does not carry them over.
	 */
	short openTime;
	short closeTime;
	public void setOpenTime(short openTime) {
		this.openTime = openTime;
	}

	public void setCloseTime(short closeTime) {
		this.closeTime = closeTime;
	}

	public List<String> getLabels() {
		return labels;
	}

	public void setLabels(List<String> labels) {
		this.labels = labels;
	}

	/**
	 * copyFrom does not touch the points; getMaxVolume needs this list to be set.
	 */
	List<TimePointEntity> points;
	List<String> labels;
	
	/**
	 * Copies the summary values, digits and the labels reference. Points, startIndex, openTime and
	 * closeTime keep this object's values. The labels list is shared rather than cloned, so a
	 * change made through either object shows in both.
	 */
	public void copyFrom(TimeDataEntity another) {
		this.setTradeDate(another.getTradeDate());
		this.setTime(another.getTime());
		this.setLastPrice(another.getLastPrice());
		this.setAveragePrice(another.getAveragePrice());
		this.setHigh(another.getHigh());
		this.setVolumeTotal(another.getVolumeTotal());
		this.setAmount(another.getAmount());
		this.setVolumeLast(another.getVolumeLast());	
		this.setDigits(another.getDigits());
		this.setLabels(another.getLabels());
	}
	
	/** The number of trade-date groups the reply carries (digits); 0 when there is no data yet. */
	public int getDataCount() {
		return digits;
	}

	/**
	 * Writes the same field as setDigits, so a count set here is what getDigits returns, and the
	 * reverse.
	 */
	public void setCount(int count) {
		this.digits = count;
	}

	public int getMaxVolume() {
		// Starting at -1 means an empty point list returns -1; for example, volumes 5, 12 and 7
		// give 12. A null point list throws NullPointerException.
		int result = -1;
		
		for (int i = 0; i < this.getPoints().size(); i++) {
			int volume = this.getPoints().get(i).getVolume();
			if (volume > result) {
				result = volume;
			}
		}
		
		return result;
	}
	
	public List<TimePointEntity> getPoints() {
		return points;
	}
	public void setPoints(List<TimePointEntity> points) {
		this.points = points;
	}
	public int getTradeDate() {
		return tradeDate;
	}
	public void setTradeDate(int tradeDate) {
		this.tradeDate = tradeDate;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public double getLastPrice() {
		return lastPrice;
	}
	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}
	public double getAveragePrice() {
		return averagePrice;
	}
	public void setAveragePrice(double averagePrice) {
		this.averagePrice = averagePrice;
	}
	public double getHigh() {
		return high;
	}
	public void setHigh(double high) {
		this.high = high;
	}
	public long getVolumeTotal() {
		return volumeTotal;
	}
	public void setVolumeTotal(long volumeTotal) {
		this.volumeTotal = volumeTotal;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public long getVolumeLast() {
		return volumeLast;
	}
	public void setVolumeLast(long volumeLast) {
		this.volumeLast = volumeLast;
	}
	
	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getDigits() {
		return digits;
	}

	public void setDigits(int digits) {
		this.digits = digits;
	}

}
