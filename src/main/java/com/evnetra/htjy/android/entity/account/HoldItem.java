/*
 * Serializable holder of seventeen string fields, f1 through f17, each with a plain getter and
 * setter and no other logic.
 */
package com.evnetra.htjy.android.entity.account;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be put into an Intent or Bundle as a Serializable
 * extra. No serialVersionUID is declared, so Java derives one from the class shape; adding,
 * removing or renaming a field makes previously serialized copies fail to deserialize.
 */
public class HoldItem implements Serializable {

	/**
	 * The fields are package-private, so code in this package can bypass the accessors. All start
	 * null.
	 */
	String f1;
	String f2;
	String f3;
	String f4;
	String f5;
	String f6;
	String f7;
	String f8;
	String f9;
	String f10;
	String f11;
	String f12;
	String f13;
	String f14;
	String f15;
	String f16;
	String f17;

	/**
	 * f16 and f17 accessors come first but behave exactly like the rest.
	 */
	public String getF16() {
		return f16;
	}

	public void setF16(String f16) {
		this.f16 = f16;
	}

	public String getF17() {
		return f17;
	}

	public void setF17(String f17) {
		this.f17 = f17;
	}

	public String getF1() {
		return f1;
	}

	public void setF1(String f1) {
		this.f1 = f1;
	}

	public String getF2() {
		return f2;
	}

	public void setF2(String f2) {
		this.f2 = f2;
	}

	public String getF3() {
		return f3;
	}

	public void setF3(String f3) {
		this.f3 = f3;
	}

	public String getF4() {
		return f4;
	}

	public void setF4(String f4) {
		this.f4 = f4;
	}

	public String getF5() {
		return f5;
	}

	public void setF5(String f5) {
		this.f5 = f5;
	}

	public String getF6() {
		return f6;
	}

	public void setF6(String f6) {
		this.f6 = f6;
	}

	public String getF7() {
		return f7;
	}

	public void setF7(String f7) {
		this.f7 = f7;
	}

	public String getF8() {
		return f8;
	}

	public void setF8(String f8) {
		this.f8 = f8;
	}

	public String getF9() {
		return f9;
	}

	public void setF9(String f9) {
		this.f9 = f9;
	}

	public String getF10() {
		return f10;
	}

	public void setF10(String f10) {
		this.f10 = f10;
	}

	public String getF11() {
		return f11;
	}

	public void setF11(String f11) {
		this.f11 = f11;
	}

	public String getF12() {
		return f12;
	}

	public void setF12(String f12) {
		this.f12 = f12;
	}

	public String getF13() {
		return f13;
	}

	public void setF13(String f13) {
		this.f13 = f13;
	}

	public String getF14() {
		return f14;
	}

	public void setF14(String f14) {
		this.f14 = f14;
	}

	public String getF15() {
		return f15;
	}

	public void setF15(String f15) {
		this.f15 = f15;
	}

	/*
	 * The fields under the names of the NY holding-detail reply (TradeRequest), f1 to f17 in order;
	 * the type is "购入" (buy) or "售出" (sell).
	 */
	public String getCommodityId() {
		return f1;
	}

	public void setCommodityId(String commodityId) {
		this.f1 = commodityId;
	}

	public String getHoldingId() {
		return f2;
	}

	public void setHoldingId(String holdingId) {
		this.f2 = holdingId;
	}

	public String getCommodityName() {
		return f3;
	}

	public void setCommodityName(String commodityName) {
		this.f3 = commodityName;
	}

	public String getType() {
		return f4;
	}

	public void setType(String type) {
		this.f4 = type;
	}

	public String getCurrentQuantity() {
		return f5;
	}

	public void setCurrentQuantity(String currentQuantity) {
		this.f5 = currentQuantity;
	}

	public String getHoldingPrice() {
		return f6;
	}

	public void setHoldingPrice(String holdingPrice) {
		this.f6 = holdingPrice;
	}

	public String getFloatingProfit() {
		return f7;
	}

	public void setFloatingProfit(String floatingProfit) {
		this.f7 = floatingProfit;
	}

	public String getCloseProfit() {
		return f8;
	}

	public void setCloseProfit(String closeProfit) {
		this.f8 = closeProfit;
	}

	public String getAvailableQuantity() {
		return f9;
	}

	public void setAvailableQuantity(String availableQuantity) {
		this.f9 = availableQuantity;
	}

	public String getFrozenQuantity() {
		return f10;
	}

	public void setFrozenQuantity(String frozenQuantity) {
		this.f10 = frozenQuantity;
	}

	public String getStopLoss() {
		return f11;
	}

	public void setStopLoss(String stopLoss) {
		this.f11 = stopLoss;
	}

	public String getStopProfit() {
		return f12;
	}

	public void setStopProfit(String stopProfit) {
		this.f12 = stopProfit;
	}

	public String getMarginRate() {
		return f13;
	}

	public void setMarginRate(String marginRate) {
		this.f13 = marginRate;
	}

	public String getMargin() {
		return f14;
	}

	public void setMargin(String margin) {
		this.f14 = margin;
	}

	public String getOrderTime() {
		return f15;
	}

	public void setOrderTime(String orderTime) {
		this.f15 = orderTime;
	}

	public String getValidityDate() {
		return f16;
	}

	public void setValidityDate(String validityDate) {
		this.f16 = validityDate;
	}

	public String getTransferPrice() {
		return f17;
	}

	public void setTransferPrice(String transferPrice) {
		this.f17 = transferPrice;
	}
}
