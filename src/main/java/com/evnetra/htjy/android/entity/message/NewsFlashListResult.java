/*
 * A page of news flashes (news server, REQ_CODE 2): request code, return code, message and the
 * news flashes.
 */
package com.evnetra.htjy.android.entity.message;

import com.evnetra.htjy.android.entity.news.NewsFlash;

import java.util.List;

public class NewsFlashListResult {

	private String reqCode;
	private String code;
	private String message;
	private List<NewsFlash> newsFlashes;

	public void setReqCode(String reqCode) {
		this.reqCode = reqCode;
	}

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

	public List<NewsFlash> getNewsFlashes() {
		return newsFlashes;
	}

	public void setNewsFlashes(List<NewsFlash> newsFlashes) {
		this.newsFlashes = newsFlashes;
	}
}
