/*
 * Mutable holder of ten string fields for one order row. It is used only through getters and
 * setters, and every field stays null until set.
 */
package com.evnetra.htjy.android.entity.account;

/**
 * equals and hashCode are not overridden, so two rows with identical fields are still distinct as
 * set members or map keys.
 */
public class OrderRowItem {
	private String tag;
	private String extra;
	private String name;
	private String platform;// 系统名称  
	private String code;//账号名称  
	private String key;
	private String id;
	private String ref;
	/**
	 * The password is held as an ordinary String for the object's whole lifetime.
	 */
	private String pwd;
	private String envir;//环境
	
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEnvir() {
		return envir;
	}
	public void setEnvir(String envir) {
		this.envir = envir;
	}
	public String getPlatform() {
		return platform;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRef() {
		return ref;
	}
	public void setRef(String ref) {
		this.ref = ref;
	}
}
