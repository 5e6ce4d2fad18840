/*
 * One commodity that the directory reply selects for the watch list of a first start: PriceActivity
 * adds each commodity whose level, market and category match minValue, maxValue and label.
 */
package com.evnetra.htjy.android.entity;

public class PriceLevel {

	private int minValue;
	private int maxValue;
	private String label;

	public int getMinValue() {
		return minValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
