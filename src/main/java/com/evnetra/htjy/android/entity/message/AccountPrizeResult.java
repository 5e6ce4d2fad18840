/*
 * An account's activity prizes (SelectActiveStatics): active days and the days that won a prize.
 */
package com.evnetra.htjy.android.entity.message;

import java.util.List;

public class AccountPrizeResult {

	private String account;
	private int days;
	private String balanceDay;
	private List<String> prizes;

	public void setAccount(String account) {
		this.account = account;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public void setBalanceDay(String balanceDay) {
		this.balanceDay = balanceDay;
	}

	public List<String> getPrizes() {
		return prizes;
	}

	public void setPrizes(List<String> prizes) {
		this.prizes = prizes;
	}
}
