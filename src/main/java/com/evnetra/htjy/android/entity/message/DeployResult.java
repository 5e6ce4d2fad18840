/*
 * A trader's points record: account, total points, equity (quanyi), its page and share texts.
 */
package com.evnetra.htjy.android.entity.message;

/**
 * Extends RankListItem so it can sit in one list with RankRecord rows; the base type set through
 * setType decides which kind of row it is.
 */
public class DeployResult extends RankListItem {

	/**
	 * Every field holds the server's text as given, numbers included; nothing here parses or
	 * checks a value, so callers convert totalPoint, quanyi and the like themselves and must cope
	 * with null or non-numeric text.
	 */
	private String sessionId;
	private String exchangeCode;
	private String rankTime;
	private String account;
	private String phone;
	private String totalPoint;
	private String previousPoint;
	private String previousBalance;
	private String quanyi;
	private String upDown;
	private String rankCount;
	/**
	 * The record's page address exactly as set; getUrl returns it with no base address joined to
	 * it, unlike RankRecord's detail path.
	 */
	private String url;
	private String remarks;
	private String createTime;
	/**
	 * Share texts stay null until their setters run; nothing here fills a default.
	 */
	private String shareTitle;
	private String shareSummary;

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setExchangeCode(String exchangeCode) {
		this.exchangeCode = exchangeCode;
	}

	public String getRankTime() {
		return rankTime;
	}

	public void setRankTime(String rankTime) {
		this.rankTime = rankTime;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTotalPoint() {
		return totalPoint;
	}

	public void setTotalPoint(String totalPoint) {
		this.totalPoint = totalPoint;
	}

	public void setPreviousPoint(String previousPoint) {
		this.previousPoint = previousPoint;
	}

	public void setPreviousBalance(String previousBalance) {
		this.previousBalance = previousBalance;
	}

	public String getQuanyi() {
		return quanyi;
	}

	public void setQuanyi(String quanyi) {
		this.quanyi = quanyi;
	}

	public void setUpDown(String upDown) {
		this.upDown = upDown;
	}

	public void setRankCount(String rankCount) {
		this.rankCount = rankCount;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareSummary() {
		return shareSummary;
	}

	public void setShareSummary(String shareSummary) {
		this.shareSummary = shareSummary;
	}
}
