/*
 * One entry of a server group or of a trade environment: its number (the quote zone id, or the
 * rank of an environment's server) and its addresses.
 */
package com.evnetra.htjy.android.entity;

import java.util.ArrayList;
import java.util.List;

public class SpecItem {

	private int order;
	private List<CouponInfo> items = new ArrayList<CouponInfo>();

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public List<CouponInfo> getItems() {
		return items;
	}
}
