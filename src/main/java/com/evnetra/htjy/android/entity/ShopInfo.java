/*
 * A post of a followed member: CommunityService.parseMemberList fills it under the reply's names,
 * the circle screens read it under theirs (real name as shop name, user name as shop phone, uid as
 * shop notice, body as shop address, nid as coupon, likes as discount tag, comments as shop category,
 * image URL as shop website; the loaded image is the banner, the author's avatar the logo).
 */
package com.evnetra.htjy.android.entity;

import android.graphics.Bitmap;

public class ShopInfo {

	private String realname;
	private String uname;
	private String uid;
	private String body;
	private String nid;
	private String flagCount;
	private String commentCount;
	private String image;
	private Bitmap shopBanner;
	private Bitmap shopLogo;
	private boolean collected;

	public String getShopName() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getShopPhone() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getShopNotice() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getShopAddress() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getCoupon() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getDiscountTag() {
		return flagCount;
	}

	public void setFlagCount(String flagCount) {
		this.flagCount = flagCount;
	}

	public void setDiscountTag(String flagCount) {
		this.flagCount = flagCount;
	}

	public String getShopCategory() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getShopWebsite() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Bitmap getShopBanner() {
		return shopBanner;
	}

	public void setShopBanner(Bitmap shopBanner) {
		this.shopBanner = shopBanner;
	}

	public Bitmap getShopLogo() {
		return shopLogo;
	}

	public void setShopLogo(Bitmap shopLogo) {
		this.shopLogo = shopLogo;
	}

	public void setCollected(boolean collected) {
		this.collected = collected;
	}
}
