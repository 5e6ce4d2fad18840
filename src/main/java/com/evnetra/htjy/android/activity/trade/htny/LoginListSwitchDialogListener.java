/*
 * Handles the confirm button of LoginList's switch-account dialog. It opens LoginCode, passing the
 * tapped account's user id, password, environment number and platform number as extras.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;
import android.content.Intent;

class LoginListSwitchDialogListener implements DialogInterface.OnClickListener {
	final LoginListItemClickListener parent;

	LoginListSwitchDialogListener(LoginListItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.list.context, LoginCode.class);
		// The LoginList context is cast back so the result is delivered to that activity.
		LoginList loginList = (LoginList) parent.list.context;

		intent.putExtra("userid", parent.list.tradeAccount.getUserId());
		intent.putExtra("pwd", parent.list.tradeAccount.getPassword());
		intent.putExtra("envirnumber", parent.list.tradeAccount.getEnvirNumber());
		intent.putExtra("platformnumber", parent.list.tradeAccount.getPlatformNumber());
		// LoginList distinguishes this result by request code 3.
		loginList.startActivityForResult(intent, 3);
	}
}
