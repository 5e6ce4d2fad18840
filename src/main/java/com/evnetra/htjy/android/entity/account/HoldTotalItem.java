/*
 * Holder of eight private string fields, s1 through s8, reachable only through their getters and
 * setters. All are null until set.
 */
package com.evnetra.htjy.android.entity.account;

import com.evnetra.htjy.android.trade.DatePickerHelper;

/**
 * Unlike HoldItem this class does not implement Serializable, so it cannot be passed as a
 * Serializable extra.
 */
public class HoldTotalItem {

	private String s1;
	private String s2;
	private String s3;
	private String s4;
	private String s5;
	private String s6;
	private String s7;
	private String s8;

	public String getS1() {
		return s1;
	}

	public void setS1(String s1) {
		this.s1 = s1;
	}

	public String getS2() {
		return s2;
	}

	public void setS2(String s2) {
		this.s2 = s2;
	}

	public String getS3() {
		return s3;
	}

	public void setS3(String s3) {
		this.s3 = s3;
	}

	public String getS4() {
		return s4;
	}

	public void setS4(String s4) {
		this.s4 = s4;
	}

	public String getS5() {
		return s5;
	}

	public void setS5(String s5) {
		this.s5 = s5;
	}

	public String getS6() {
		return s6;
	}

	public void setS6(String s6) {
		this.s6 = s6;
	}

	public String getS7() {
		return s7;
	}

	public void setS7(String s7) {
		this.s7 = s7;
	}

	public String getS8() {
		return s8;
	}

	public void setS8(String s8) {
		this.s8 = s8;
	}

	/*
	 * The fields under the names of the NY holding-summary reply (TradeRequest), s1 to s8 in order.
	 */
	public String getCommodityId() {
		return s1;
	}

	public void setCommodityId(String commodityId) {
		this.s1 = commodityId;
	}

	public String getType() {
		return s2;
	}

	public void setType(String type) {
		this.s2 = type;
	}

	public String getQuantity() {
		return s3;
	}

	public void setQuantity(String quantity) {
		this.s3 = quantity;
	}

	public String getFloatingProfit() {
		return s4;
	}

	public void setFloatingProfit(String floatingProfit) {
		this.s4 = floatingProfit;
	}

	public String getMargin() {
		return s5;
	}

	public void setMargin(String margin) {
		this.s5 = margin;
	}

	public String getOpenAverage() {
		return s6;
	}

	public void setOpenAverage(String openAverage) {
		this.s6 = openAverage;
	}

	public String getHoldingAverage() {
		return s7;
	}

	public void setHoldingAverage(String holdingAverage) {
		this.s7 = holdingAverage;
	}

	public String getAvailableQuantity() {
		return s8;
	}

	public void setAvailableQuantity(String availableQuantity) {
		this.s8 = availableQuantity;
	}

	/** The part of the quantity that orders hold: the quantity less s8 (F_QTY, the closable part). */
	public String getFrozenQuantity() {
		return DatePickerHelper.subtractStrings(s3, s8);
	}
}
