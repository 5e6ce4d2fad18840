package com.evnetra.htjy.android.myapp.trade.ny;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;

//账户数据处理
public class SessionData {
	Context context;
	MyApplication app;
	private String accountNo;
	private String userName;
	private String password;
	private String mode = "1";
	private byte[] sessionKey;
	private byte[] encryptionKey;
	private Boolean loggedIn;

	public SessionData(Context context) {
		this.context = context;
		this.app = (MyApplication) context.getApplicationContext();
	}

	public String getAccountNo() {
		return this.accountNo;
	}

	public void setAccountNo(String a) {
		this.accountNo = a;
	}

	public String getMode() {
		return this.mode;
	}

	public void setMode(String m) {
		this.mode = m;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String c) {
		this.userName = c;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String c) {
		this.password = c;
	}

	public byte[] getSessionKey() {
		return this.sessionKey;
	}

	public void setSessionKey(byte[] s) {
		this.sessionKey = s;
	}

	public byte[] getEncryptionKey() {
		return this.encryptionKey;
	}

	public void setEncryptionKey(byte[] e) {
		this.encryptionKey = e;
	}

	public void setLoggedIn(Boolean logged) {
		this.loggedIn = logged;
	}

}
