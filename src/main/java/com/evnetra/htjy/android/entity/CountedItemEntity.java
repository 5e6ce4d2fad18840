/*
 * Plain holder of an item's index, total, label and enabled flag, each with a getter and setter;
 * nothing keeps index within total.
 */
package com.evnetra.htjy.android.entity;

public class CountedItemEntity {
	private int index;
	private int total;
	private String label;
	private boolean enabled;
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
