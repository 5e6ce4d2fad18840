/*
 * Holds one contract's code, name, market, exchange and category as plain properties with no
 * checks; code can be set but has no getter here.
 */
package com.evnetra.htjy.android.entity;

public class ContractInfoEntity {
	int code;
	String name;
	int market;
	String exchange;
	String category;

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMarket() {
		return market;
	}

	public void setMarket(int market) {
		this.market = market;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
