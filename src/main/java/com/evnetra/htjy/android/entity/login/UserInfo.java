/*
 * Mutable holder for a user's id, nickname, phone, bank code and list of trade accounts, with a
 * getter and setter for each. toString covers every field except the bank code.
 */
package com.evnetra.htjy.android.entity.login;

import com.evnetra.htjy.android.entity.TradeAccount;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {
	String htId;
	String nickName;
	String phone;
	String bankCode;
	/**
	 * Starts as an empty list so callers can iterate without a null check, though setTradeAccounts
	 * may replace it with any list, including null.
	 */
	List<TradeAccount> tradeAccounts = new ArrayList<>();

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getHtId() {
		return htId;
	}

	public void setHtId(String htId) {
		this.htId = htId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes made through it alter this
	 * object.
	 */
	public List<TradeAccount> getTradeAccounts() {
		return tradeAccounts;
	}

	public void setTradeAccounts(List<TradeAccount> tradeAccounts) {
		this.tradeAccounts = tradeAccounts;
	}

	@Override
	public String toString() {
		return "YHGLHtUserInfo [htId=" + htId + ", nickName=" + nickName
				+ ", phone=" + phone + ", tradeAccounts=" + tradeAccounts + "]";
	}
	
	
	
}
