/*
 * Dialog confirm handler that switches to the tapped service account. It opens LoginCode with that
 * account's credentials and its environment and platform numbers, taken from the activity's
 * tradeItem.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;
import android.content.Intent;

class LoginListServiceSwitchDialogListener implements DialogInterface.OnClickListener {
	final LoginListServiceItemClickListener parent;

	LoginListServiceSwitchDialogListener(LoginListServiceItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.activity.context, LoginCode.class);
		// The cast needs the item listener's activity context to be the LoginListServiceActivity
		// itself, because the result must come back to that activity.
		LoginListServiceActivity serviceActivity = (LoginListServiceActivity) parent.activity.context;

		intent.putExtra("userid", parent.activity.tradeItem.getUserId());
		intent.putExtra("pwd", parent.activity.tradeItem.getPassword());
		intent.putExtra("envirnumber", parent.activity.tradeItem.getEnvirNumber());
		intent.putExtra("platformnumber", parent.activity.tradeItem.getPlatformNumber());
		// Request code 3 marks this switch-login result for the activity's onActivityResult.
		serviceActivity.startActivityForResult(intent, 3);
	}
}
