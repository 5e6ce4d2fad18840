/*
 * A followed user: CommunityService.parseUserRelations fills it under the reply's names, the contact
 * screens read it under theirs (uid as city, HT id as signature, relation id as gender, real name as
 * nickname).
 */
package com.evnetra.htjy.android.entity;

import android.graphics.Bitmap;

public class UserProfile {

	private String uid;
	private String htid;
	private String rid;
	private String realname;
	private Bitmap avatar;

	public String getCity() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSignature() {
		return htid;
	}

	public void setHtid(String htid) {
		this.htid = htid;
	}

	public String getGender() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getNickname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public Bitmap getAvatar() {
		return avatar;
	}

	public void setAvatar(Bitmap avatar) {
		this.avatar = avatar;
	}
}
