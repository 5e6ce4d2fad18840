/*
 * A comment on an article: CommunityService.parseCommentList fills it under the reply's names, the
 * comment list reads it under its own (subject as phone, created as name, nickname as address, the
 * commenter's user name as email).
 */
package com.evnetra.htjy.android.entity;

import android.graphics.Bitmap;

public class ContactCard {

	private String subject;
	private String created;
	private String nid;
	private String nickname;
	private String userName;
	private Bitmap photo;

	public String getPhone() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getName() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getAddress() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmail() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Bitmap getPhoto() {
		return photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}
}
