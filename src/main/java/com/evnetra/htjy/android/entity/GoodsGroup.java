/*
 * A trade environment (env) of an exchange in the directory server's reply: its number (total),
 * title, state (count: 1 open, 2 closed), group type, hold mode and trade servers by rank (items:
 * 1 trade, 2 secondary, 3 tertiary).
 */
package com.evnetra.htjy.android.entity;

import java.util.ArrayList;
import java.util.List;

public class GoodsGroup {

	private int total;
	private String title;
	private int count;
	private int groupType;
	private int holdMode;
	private List<SpecItem> items = new ArrayList<SpecItem>();

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public int getHoldMode() {
		return holdMode;
	}

	public void setHoldMode(int holdMode) {
		this.holdMode = holdMode;
	}

	public List<SpecItem> getItems() {
		return items;
	}
}
