/*
 * One label of the landscape chart's indicator row: the series name, its value at the selected
 * bar as text, and the series colour.
 */
package com.evnetra.htjy.android.view;

public class TipItem {
	private String name;
	private String value;
	private int color;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
