/*
 * A named data entry of the quote server's cycle list (reply 24): the key of one cycle's zip pages.
 */
package com.evnetra.htjy.android.entity.resource;

public class CycleEntry {

	private String name;
	private byte[] data;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
