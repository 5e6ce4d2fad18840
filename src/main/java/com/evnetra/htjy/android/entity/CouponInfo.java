/*
 * One server address (couponCode is the URL) with its id and name; the link speed screen also keeps
 * the measured speed text (expireDate) and whether the link is picked (available).
 */
package com.evnetra.htjy.android.entity;

public class CouponInfo {

	private String couponCode;
	private String couponName;
	private int amount;
	private boolean available;
	private String expireDate;

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean getAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
}
