/*
 * A community user as LocalUserStore keeps it: login id (name), nickname (phone), uid (province),
 * session id (city), session name (district) and token (detail).
 */
package com.evnetra.htjy.android.entity;

public class ReceiverInfo {

	private String name;
	private String phone;
	private String province;
	private String city;
	private String district;
	private String detail;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
