package com.evnetra.htjy.android.entity;

/** One notice of the quote home's ticker, as the directory server's Message reply lists it. */
public class Credentials {
	private String username;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
