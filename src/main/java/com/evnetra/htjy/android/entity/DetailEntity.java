/*
 * Data holder for one detail record: id, title, type, content, source, create and update times,
 * summary, status and remark. Id through updateTime have setters but no getters, so they cannot be
 * read back through this class; summary, status and remark can be. Both times are stored as
 * strings and are never parsed.
 */
package com.evnetra.htjy.android.entity;

public class DetailEntity {
	private String id;
	private String title;
	private int type;
	private String content;
	private String source;
	private String createTime;
	private String updateTime;
	private String summary;
	private int status;
	private String remark;
	
	public void setId(String id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}	
	
}
