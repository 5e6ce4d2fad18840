/*
 * Dialog button handler for the rank list that opens the Login activity whichever button was
 * pressed, since which is never checked.
 */
package com.evnetra.htjy.android.activity.message;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnetra.htjy.android.activity.trade.Login;

class LoginDialogClickListener implements DialogInterface.OnClickListener {

	final RankListActivity activity;
	
	LoginDialogClickListener(RankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity.context , Login.class));
	}

}
