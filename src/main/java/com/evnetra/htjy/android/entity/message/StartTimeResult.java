/*
 * The contest start time (statistics server, SelectStarttime): reply code, message and start time.
 */
package com.evnetra.htjy.android.entity.message;

public class StartTimeResult {

	private String code;
	private String message;
	private String startTime;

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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
