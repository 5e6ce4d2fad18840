package com.evnetra.htjy.android.event;

/** Posted on the login event bus when a Sina Weibo sign-in returns the user's uid. */
public class SinaLoginEvent {

	public final String uid;

	public SinaLoginEvent(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "SinaLoginEvent [uid=" + uid + "]";
	}
}
