/*
 * The contest's web pages: the site's address (the rules page, shared pages), the rules page's
 * path under it, and the address that a rank row's detail path follows. SessionState.getConfig()
 * holds the one copy; no reply of the first commit fills it, so each stays null until one does.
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
}
