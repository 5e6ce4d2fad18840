/*
 * Event carrying one immutable openId, which toString prints inside square brackets.
 */
package com.evnetra.htjy.android.events;

public class QQLoginEvent {

	public final String openId;

	public QQLoginEvent(String openId) {
		this.openId = openId;
	}

	@Override
	public String toString() {
		return "QQLoginEvent [openId=" + openId + "]";
	}

}
