/*
 * One point of a price time series: trade date and time, last and average price, volume, a price
 * id, and precomputed screen coordinates for portrait and landscape drawing. Equality and hashing
 * use only tradeDate and time. Two points at the same moment are therefore equal even when their
 * prices or coordinates differ, and hash-based collections treat them as one entry.
 */
package com.evnetra.htjy.android.entity;

public class TimePointEntity {
	int tradeDate;
	int time;
	double lastPrice;
	double averagePrice;
	int volume;
	long priceId;
	
	@Override
	public int hashCode() {
		// Mixes time and then tradeDate with 31; for example, time 930 and tradeDate 20 give
		// 31*(31*1+930)+20 = 29811.
		final int prime = 31;
		int result = 1;
		result = prime * result + time;
		result = prime * result + tradeDate;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// An exact class check, so a subclass instance is never equal to a TimePointEntity, even
		// with the same date and time.
		if (getClass() != obj.getClass()) {
			return false;
		}
		TimePointEntity other = (TimePointEntity) obj;
		if (time != other.time) {
			return false;
		}
		if (tradeDate != other.tradeDate) {
			return false;
		}
		return true;
	}

	/**
	 * The six coordinate fields are outside equals and hashCode, so changing them does not move a
	 * point inside a hash set.
	 */
	private float pointX;//竖屏x
	private float pointY;//竖屏y
	private float averageY;//竖屏y均价格点
	private float pointXLandscape;//横屏x
	private float pointYLandscape;//横屏y
	private float averageYLandscape;//横屏y均价格点
	
	public float getPointXLandscape() {
		return pointXLandscape;
	}

	public void setPointXLandscape(float pointXLandscape) {
		this.pointXLandscape = pointXLandscape;
	}

	public float getPointYLandscape() {
		return pointYLandscape;
	}

	public void setPointYLandscape(float pointYLandscape) {
		this.pointYLandscape = pointYLandscape;
	}

	public float getAverageYLandscape() {
		return averageYLandscape;
	}

	public void setAverageYLandscape(float averageYLandscape) {
		this.averageYLandscape = averageYLandscape;
	}
	
	public float getAverageY() {
		return averageY;
	}

	public void setAverageY(float averageY) {
		this.averageY = averageY;
	}

	public float getPointX() {
		return pointX;
	}

	public void setPointX(float pointX) {
		this.pointX = pointX;
	}

	public float getPointY() {
		return pointY;
	}

	public void setPointY(float pointY) {
		this.pointY = pointY;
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
	
	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	/**
	 * priceId has a setter only; it can be read back only through toString.
	 */
	public void setPriceId(long priceId) {
		this.priceId = priceId;
	}
	
	
	@Override
	public String toString() {
		// Lists every field, coordinates included, so two points that equals treats as the same
		// can print differently.
		return "TimePointEntity [tradeDate=" + tradeDate + ", time=" + time
				+ ", lastPrice=" + lastPrice + ", averagePrice="
				+ averagePrice + ", volume=" + volume + ", priceId="
				+ priceId + ", pointX=" + pointX + ", pointY=" + pointY
				+ ", averageY=" + averageY + ", pointXLandscape="
				+ pointXLandscape + ", pointYLandscape=" + pointYLandscape
				+ ", averageYLandscape=" + averageYLandscape + "]";
	}

}
