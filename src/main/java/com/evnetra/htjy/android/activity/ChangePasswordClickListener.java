/*
 * Dialog button handler that opens Login with the CHANGEPASSWORD action, started from the main tab
 * activity with request code 5 so the result comes back to that activity.
 */
package com.evnetra.htjy.android.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnetra.htjy.android.activity.trade.Login;

class ChangePasswordClickListener implements DialogInterface.OnClickListener {
	
	final AbstractMainTabActivity activity;
	ChangePasswordClickListener(AbstractMainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent changeIntent = new Intent(activity, Login.class);
		changeIntent.setAction("CHANGEPASSWORD");
		activity.startActivityForResult(changeIntent, 5);
	}
	
}
