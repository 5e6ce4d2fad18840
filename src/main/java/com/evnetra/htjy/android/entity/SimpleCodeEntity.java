/*
 * Pairs an integer code with a text; both can be read and written with no validation.
 */
package com.evnetra.htjy.android.entity;

public class SimpleCodeEntity {
	private int code;
	private String text;
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
	
}
