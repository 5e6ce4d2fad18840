/*
 * Starts a new server session for the Login's current platform and environment ids. It reaches
 * them through the expiry runnable that created it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import com.evnetra.htjy.android.network.protocol.ServerProtocol;

class CaptchaRetryRunnable implements Runnable {
	final CaptchaExpiredRunnable parent;
	
	CaptchaRetryRunnable(CaptchaExpiredRunnable parent) {
	    this.parent = parent;
	  }
	
	public void run() {
		new ServerProtocol(this.parent.login.context).startSession(
				this.parent.login.context,
				this.parent.login.platformId,
				this.parent.login.envirId);
	}
}
