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
	private String sessionId;
	private String version;
	private String tradeDate;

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

	/** Whether the NY trade login holds: set by the login handlers, cleared by the logout. */
	public boolean isLoggedIn() {
		return Boolean.TRUE.equals(this.loggedIn);
	}

	/** The SESSION_ID of the NY logon reply, sent back with every request. */
	public String getSessionId() {
		return this.sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/** The NY protocol version of the server that the logon reached. */
	public String getVersion() {
		return this.version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/** The trade date that the server's day runs under. */
	public String getTradeDate() {
		return this.tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

}
