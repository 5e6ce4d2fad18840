/*
 * The contest's web pages: the site's address (the rules page, shared pages), the rules page's
 * path under it, and the address that a rank row's detail path follows. SessionState.getConfig()
 * holds the one copy; no server reply names them, so MyApplication reads them from the manifest's
 * meta-data HTJY_CONTEST_BASE_URL, HTJY_CONTEST_RULE_PATH and HTJY_CONTEST_RANK_URL.
 */
package com.evnetra.htjy.android.entity.message;

public class ContestConfig {

	private String baseUrl;
	private String rulePath;
	private String rankDetailUrl;

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getRulePath() {
		return rulePath;
	}

	public String getRankDetailUrl() {
		return rankDetailUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void setRulePath(String rulePath) {
		this.rulePath = rulePath;
	}

	public void setRankDetailUrl(String rankDetailUrl) {
		this.rankDetailUrl = rankDetailUrl;
	}
}
