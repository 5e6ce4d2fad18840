/*
 * Plain holder for one order's id, quantity, market, status, time, count and remark. Quantity and
 * time have setters only, so they cannot be read back through this class. Market, status and time
 * are strings with no format checks.
 */
package com.evnetra.htjy.android.entity;

public class OrderEntity {
	private String id;
	private int quantity;
	private String market;
	private String status;
	private String time;
	private int count;
	private String remark;
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public String getMarket() {
		return market;
	}
	public void setMarket(String market) {
		this.market = market;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTime(String time) {
		this.time = time;
	}

}
