/*
 * Wraps the text content of one push message; toString shows that content, null included.
 */
package com.evnetra.htjy.android.entity;

public class PushMessageEntity {
	String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "PushMessageEntity [content=" + content + "]";
	}
	
}
