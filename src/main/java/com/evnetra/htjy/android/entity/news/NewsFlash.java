/*
 * One news flash: a NEWSFLASH element of the news list reply (NF_NO, NF_MEMBERID, TYPE, TITLE,
 * SOURCE, CONTENT, NF_TIME) and a row of message.db's newsflash table. Serializable, so a list row
 * can be handed to the detail screen in an Intent.
 */
package com.evnetra.htjy.android.entity.news;

import java.io.Serializable;

public class NewsFlash implements Serializable {
	private static final long serialVersionUID = 1L;

	private int no;
	private int memberId;
	private int type;
	private String title;
	private String source;
	private String content;
	private String time;

	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public int getMemberId() {
		return memberId;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
