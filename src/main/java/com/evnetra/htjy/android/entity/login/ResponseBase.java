/*
 * Return code and message shared by service responses. Callers in this package treat retCode 0 as
 * success and, when binding, 1002 as a distinct refusal.
 */
package com.evnetra.htjy.android.entity.login;

public class ResponseBase {
	protected int retCode;
	protected String message;
	
	public int getRetCode() {
		return retCode;
	}
	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	
}
