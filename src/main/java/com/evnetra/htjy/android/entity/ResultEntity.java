package com.evnetra.htjy.android.entity;

public class ResultEntity {
	int code;
	String text;
	String data;
	String detail;
	int status;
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
	/** The news server's key exchange hands out its session id as data (XmlResponseHandler). */
	public String getSessionId() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
