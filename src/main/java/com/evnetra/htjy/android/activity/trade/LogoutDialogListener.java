/*
 * Runs when the logout confirmation is accepted. It sends a "LOGOFF" broadcast limited to this
 * app's own package, so only receivers inside the app get it.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;
import android.content.Intent;

// 确认退出登陆的监听器
class LogoutDialogListener implements DialogInterface.OnClickListener {

	final MoreLogoutClickListener logoutListener;
	
	LogoutDialogListener(MoreLogoutClickListener logoutListener) {
		this.logoutListener = logoutListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent brd = new Intent();
		brd.setAction("LOGOFF");
		brd.setPackage(logoutListener.more.getPackageName());
		logoutListener.more.sendBroadcast(brd);
	}

}
