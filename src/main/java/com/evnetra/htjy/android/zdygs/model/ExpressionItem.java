/*
 * One statement of an expression's text as built by ExpressionDao.parseParams: the whole
 * statement, its label, a kind of 1 or 2, and a color, which stays Integer.MAX_VALUE when none is
 * assigned.
 */
package com.evnetra.htjy.android.zdygs.model;

import java.io.Serializable;

public class ExpressionItem implements Serializable
{

	/**
	 * 原始语句
	 */
	private String source;
	
	/**
	 * 名称
	 */
	private String label;
	
	/**
	 * 类型
	 */
	private int kind;
	
	/**
	 * 颜色
	 */
	private int color = Integer.MAX_VALUE;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
