/*
 * Dialog button listener that puts the stored trade account and password back into the Login
 * fields.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;

class RestoreFieldsListener implements DialogInterface.OnClickListener {
	final Login login;

	RestoreFieldsListener(Login login) {
		this.login = login;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.login.usernameEdit.setText(this.login.tradeAccount);
		this.login.passwordEdit.setText(this.login.tradePassword);
	}
}
