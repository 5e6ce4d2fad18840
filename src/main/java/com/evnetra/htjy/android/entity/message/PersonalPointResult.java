/*
 * A trader's contest points (statistics server, SelectPersonalPoint): reply code, message and
 * the points.
 */
package com.evnetra.htjy.android.entity.message;

import java.util.List;

public class PersonalPointResult {

	private String code;
	private String message;
	private List<DeployResult> list;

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

	public List<DeployResult> getList() {
		return list;
	}

	public void setList(List<DeployResult> list) {
		this.list = list;
	}
}
