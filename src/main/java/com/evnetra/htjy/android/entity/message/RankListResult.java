/*
 * A contest rank list (statistics server, SelectRank): reply code, message and the ranks.
 */
package com.evnetra.htjy.android.entity.message;

import java.util.List;

public class RankListResult {

	private String code;
	private String message;
	private List<RankRecord> list;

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

	public List<RankRecord> getList() {
		return list;
	}

	public void setList(List<RankRecord> list) {
		this.list = list;
	}
}
