/*
 * Sends the login request for the Login activity, then posts the result map to Login's handler as
 * message 4.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import com.evnetra.htjy.android.network.protocol.ServerProtocol;

import java.util.HashMap;

class LoginRequestRunnable implements Runnable {
	final Login login;

	LoginRequestRunnable(Login login) {
		this.login = login;
	}

	public void run() {
		ServerProtocol sp = new ServerProtocol(this.login.context);
		// Environment index 1 sets flagF to true and 2 sets it to false. Any other index keeps the
		// previous value.
		if (this.login.envirIndex == 1) {
			this.login.flagF = true;
		}
		if (this.login.envirIndex == 2) {
			this.login.flagF = false;
		}
		HashMap result = sp.login(Boolean.valueOf(this.login.flagF),
				this.login.stateG, this.login.stateH,
				this.login.checkCodeEdit.getText().toString(),
				this.login.pendingMessage, this.login.envirId,
				this.login.platformId);
		if ((this.login.progressDialog != null)
				&& (this.login.progressDialog
						.isShowing())) {
			this.login.progressDialog.dismiss();
		}
		// The map may be null, which LoginHandler reports as a failed connection to the server.
		this.login.handler.sendMessage(this.login.handler
				.obtainMessage(4, result));
	}
}
