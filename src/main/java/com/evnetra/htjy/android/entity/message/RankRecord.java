/*
 * One published rank list: the time it ranks, its detail page path and its share texts.
 */
package com.evnetra.htjy.android.entity.message;

/**
 * Shares RankListItem with DeployResult, so one rank list can mix both kinds of row; the inherited
 * type tells them apart.
 */
public class RankRecord extends RankListItem {

	private String sessionId;
	private String exchangeCode;
	/**
	 * Kept as text and never parsed here, so any date format the server sends passes through.
	 */
	private String rankTime;
	/**
	 * Only a path; nothing here joins it to a host, so a caller must prefix an address before
	 * loading it.
	 */
	private String detailPath;
	private String createTime;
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

	public String getDetailPath() {
		return detailPath;
	}

	public void setDetailPath(String detailPath) {
		this.detailPath = detailPath;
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
