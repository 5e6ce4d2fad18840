/*
 * The app-key property the directory server hands to this app key: the push channel (MQTT URI,
 * user = secret, password = region, topic = platform), the contest reminder (time, start and end
 * date, notification body), the service phone (remark) and the query service URL.
 */
package com.evnetra.htjy.android.entity;

public class AppKeyProperty {

	private String id;
	private String channel;
	private String secret;
	private String region;
	private String platform;
	private String time;
	private String startDate;
	private String endDate;
	private String body;
	private String remark;
	private String queryServiceUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getQueryServiceUrl() {
		return queryServiceUrl;
	}

	public void setQueryServiceUrl(String queryServiceUrl) {
		this.queryServiceUrl = queryServiceUrl;
	}
}
