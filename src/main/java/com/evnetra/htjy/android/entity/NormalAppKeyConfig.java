/*
 * Holds one app-key entry: a sort value, a tag, a key, two secret strings, a type and an enabled
 * flag.
 */
package com.evnetra.htjy.android.entity;

/**
 * <p>App_key属性的接口类</p>
 */
public class NormalAppKeyConfig {
	private int sort;
	
	private String tag;

	private String appKey;
	
	private String appSecret ;
	
	private String secret ;
	
	private int type ;

	private boolean enabled;

	/**
	 * appKey, appSecret and secret have setters but no getters here, and toString prints only tag,
	 * so these values never appear in its output.
	 */
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	
	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}
	
	public void setSecret(String secret) {
		this.secret = secret;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	@Override
	public String toString() {
		// The label text is a fixed string and does not match this class's name.
		return "NormalAppKeyPropertyEntity [tag=" + tag + "]";
	}
	

	/** How often, in milliseconds, the quote home reloads its notice ticker. */
	private long refreshInterval = 60 * 1000;

	public long getRefreshInterval() {
		return refreshInterval;
	}
}
