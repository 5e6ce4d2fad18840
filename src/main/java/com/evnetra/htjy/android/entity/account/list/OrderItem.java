/*
 * One row of the NY trade's order listing, as TradeRequest.parseOrderRecords reads it from a REC
 * element: the commodity code it was asked for (sign), the row's place in the list (index), and
 * the order's fields as the server sends them. logged marks the row the user has picked.
 */
package com.evnetra.htjy.android.entity.account.list;

public class OrderItem {

	int index; // 序号, from 1
	String sign; // 商品代码
	String orderNo; // 委托号
	String time; // 下单时间
	String orderType; // 订单状态
	String type; // 下单方式 1-买入 2-卖出
	String price;
	String quantity;
	String untradedQuantity;
	String tradedQuantity;
	String tradeId; // 持仓号
	String frozenMargin;
	String frozenType; // 委托类型
	boolean logged; // 是否选中

	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getUntradedQuantity() {
		return untradedQuantity;
	}
	public void setUntradedQuantity(String untradedQuantity) {
		this.untradedQuantity = untradedQuantity;
	}
	public void setTradedQuantity(String tradedQuantity) {
		this.tradedQuantity = tradedQuantity;
	}
	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}
	public void setFrozenMargin(String frozenMargin) {
		this.frozenMargin = frozenMargin;
	}
	public void setFrozenType(String frozenType) {
		this.frozenType = frozenType;
	}
	public boolean isLogged() {
		return logged;
	}
	public void setLogged(boolean logged) {
		this.logged = logged;
	}
}
