/*
 * Header of a quote server reply: the request code, the merchant (title), the status (0 = ok,
 * 2003 = session expired) and its description.
 */
package com.evnetra.htjy.android.entity;

public class ProductRef {

	private byte code;
	private String title;
	private short status;
	private String description;

	public byte getCode() {
		return code;
	}

	public void setCode(byte code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public short getStatus() {
		return status;
	}

	public void setStatus(short status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
