/*
 * Mutable record of one user's account and login details, with sortOrder as its ordering key and
 * logged as its login flag. There is no logic beyond the accessors.
 */
package com.evnetra.htjy.android.entity.account;

public class OrderItem {

	/**
	 * The fields have package access, so classes in this package can read or write them directly
	 * without the accessors.
	 */
	String userId;
	/**
	 * sortOrder starts at 0, logged starts false, and the strings start null until set.
	 */
	int sortOrder; // 排序号
	boolean logged; // 是否登录
	String pwd;
	String phone;
	String email;
	String nickname;
	String envir;// 环境
	String platform; // 系统名称
	String account; // 账号名称
	String token;// 唯一识别号
	String remark; // 说明
	String avatar;
	String status;
	
	public int getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public boolean isLogged() {
		return logged;
	}
	public void setLogged(boolean logged) {
		this.logged = logged;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	/**
	 * envir, platform, nickname, avatar and status have setters only, so code outside this package
	 * can write them but never read them back.
	 */
	public void setEnvir(String envir) {
		this.envir = envir;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
