/*
 * One tunable parameter parsed by Expression.parseParamSpecs from a "name:min:max:default"
 * segment. decimal records whether the default was written with a '.', so "0.5" gives true and
 * "12" gives false.
 */
package com.evnetra.htjy.android.zdygs.model;

import java.io.Serializable;

public class ExpressionParam  implements Serializable {
	
	private String name;
	
	private double min;
	
	private double max;
	
	private double value;
	
	private boolean decimal;

	public boolean isDecimal() {
		return decimal;
	}

	public void setDecimal(boolean decimal) {
		this.decimal = decimal;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
	
}
