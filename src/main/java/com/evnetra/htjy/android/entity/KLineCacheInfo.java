package com.evnetra.htjy.android.entity;

/** Where the last live K-line merge of one commodity and cycle left its cache file: cycle, commodity number, byte offset. */
public class KLineCacheInfo {
	private int cycle;
	private int number;
	private int offset;

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}
}
