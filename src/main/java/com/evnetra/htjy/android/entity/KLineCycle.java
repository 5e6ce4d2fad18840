/*
 * A K-line cycle of the quote server (reply 11): its name, period code and mark.
 */
package com.evnetra.htjy.android.entity;

public class KLineCycle {

	private String name;
	private byte period;
	private String mark;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getPeriod() {
		return period;
	}

	public void setPeriod(byte period) {
		this.period = period;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}
}
