/*
 * The contest sign-up count (statistics server, SelectUsercount): reply code, message and count.
 */
package com.evnetra.htjy.android.entity.message;

public class UserCountResult {

	private String code;
	private String message;
	private String count;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
