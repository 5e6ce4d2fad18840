/*
 * Worker-thread body for LoginNoCodeFragment. It performs the blocking server login with the
 * fragment's credentials and numbers, with no captcha arguments. It then posts the result map to
 * the fragment's handler as message 4.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Message;

import com.evnetra.htjy.android.network.protocol.ServerProtocol;

import java.util.HashMap;

class LoginNoCodeRunnable implements Runnable {
	final LoginNoCodeFragment fragment;

	LoginNoCodeRunnable(LoginNoCodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		ServerProtocol server = new ServerProtocol(
				this.fragment.context);
		// The map may be null, and the handler treats null as a server failure.
		HashMap<String, Object>  data = server.login(false,
				this.fragment.username, this.fragment.password, null,
				null, this.fragment.environmentNumber,
				this.fragment.platformNumber);
		// The progress dialog is closed before the result is posted, so it is gone by the time the
		// handler reacts.
		if ((this.fragment.dialog != null)
				&& (this.fragment.dialog.isShowing())) {
			this.fragment.dialog.dismiss();
		}
		// The handler switches on what 4, which this result uses.
		Message msg = this.fragment.handler.obtainMessage(4, data);
		this.fragment.handler.sendMessage(msg);
	}
}
