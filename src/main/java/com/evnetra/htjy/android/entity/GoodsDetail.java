/*
 * A community article: CommunityService.parseArticleList fills it under the reply's names, the
 * feed screens read it under theirs (title as name, body as category, created as serial no., nid as
 * price, author uid as currency, author name as stock status, comments as unit, likes as model, image
 * URL as thumb URL, the author's user name (HT id, flag at char 2) as detail URL).
 */
package com.evnetra.htjy.android.entity;

import android.graphics.Bitmap;

public class GoodsDetail {

	private String title;
	private String body;
	private String created;
	private String nid;
	private String uid;
	private String authorName;
	private String commentCount;
	private String flagCount;
	private String image;
	private String userName;
	private Bitmap picture;
	private Bitmap avatar;
	private boolean favorite;

	public String getName() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategory() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getSerialNo() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getPrice() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getCurrency() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getStockStatus() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getUnit() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getModel() {
		return flagCount;
	}

	public void setFlagCount(String flagCount) {
		this.flagCount = flagCount;
	}

	public void setModel(String flagCount) {
		this.flagCount = flagCount;
	}

	public String getThumbUrl() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDetailUrl() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Bitmap getPicture() {
		return picture;
	}

	public void setPicture(Bitmap picture) {
		this.picture = picture;
	}

	public Bitmap getQrCode() {
		return avatar;
	}

	public void setQrCode(Bitmap avatar) {
		this.avatar = avatar;
	}

	public boolean getFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
