/*
 * One day of capital interest as the NY interest query lists it: interest, rate scheme, principal,
 * occupied margin, bank capital, bank name and clear date (millis, as text). CapitalInterestForm
 * receives the list as a serializable extra.
 */
package com.evnetra.htjy.android.entity.account;

import java.io.Serializable;

public class InterestRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String interest;
	private String rateSchemeName;
	private String principal;
	private String occupyMargin;
	private String bankCapital;
	private String bankName;
	private String clearDate;

	public String getInterest() {
		return interest;
	}

	public String getRateSchemeName() {
		return rateSchemeName;
	}

	public String getPrincipal() {
		return principal;
	}

	public String getOccupyMargin() {
		return occupyMargin;
	}

	public String getBankCapital() {
		return bankCapital;
	}

	public String getBankName() {
		return bankName;
	}

	public String getClearDate() {
		return clearDate;
	}
}
