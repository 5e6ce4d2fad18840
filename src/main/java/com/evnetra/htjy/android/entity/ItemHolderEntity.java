/*
 * Pairs a display title and a selected flag with a CategoryGroup item; all are package-visible and
 * have plain getters and setters.
 */
package com.evnetra.htjy.android.entity;

public class ItemHolderEntity {
	String title;
	boolean selected;
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	CategoryGroup item;
	public CategoryGroup getItem() {
		return item;
	}
	public void setItem(CategoryGroup item) {
		this.item = item;
	}	
}
