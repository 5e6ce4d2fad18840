/*
 * Holds a protocol reply: an integer return code plus version, message and protocol text, with
 * getters and setters that apply no checks. toString lists all four fields, putting returnCode
 * last.
 */
package com.evnetra.htjy.android.entity;

public class ProtocolInfoEntity {
	int returnCode;
	String version;	
	String message;
	String protocol;
	
	public int getReturnCode() {
		return returnCode;
	}
	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	@Override
	public String toString() {
		return "ProtocolInfoEntity [version=" + version + ", message="
				+ message + ", protocol=" + protocol + ", returnCode="
				+ returnCode + "]";
	}
	
}
