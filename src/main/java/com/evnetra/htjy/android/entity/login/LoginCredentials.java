/*
 * Mutable holder for a login's session id, account, password and platform. Only the account and
 * platform can be read back; the session id and password are set-only.
 */
package com.evnetra.htjy.android.entity.login;

public class LoginCredentials {

	String sessionId;
	String account;
	String password;
	String platform;

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}


	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
	
	
	
}
