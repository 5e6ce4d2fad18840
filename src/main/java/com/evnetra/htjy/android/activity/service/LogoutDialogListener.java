/*
 * Runs when the logout dialog is confirmed. It wipes the stored accounts and bindings, and
 * broadcasts a LOGOFF action if the session is still logged in. It then deletes the stored token,
 * refetches the activity's data, and finally broadcasts the logout action.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.db.LocalUserStore;

class LogoutDialogListener implements DialogInterface.OnClickListener {
	private final HtAdminActivity activity;

	LogoutDialogListener(HtAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AccountDao accountDao = new AccountDao(activity.context);
		accountDao.clearHtAccounts();
		accountDao.clearHtBindings();
		LocalUserStore userStore = new LocalUserStore(activity.context);
		userStore.clearAccounts();
		if (activity.app.getSession().isLoggedIn()) {
			Intent intent = new Intent();
			intent.setAction("LOGOFF");
			// setPackage limits both broadcasts to receivers inside this app.
			intent.setPackage(activity.getPackageName());
			activity.sendBroadcast(intent);
		}
		TokenProvider tokenProvider = new TokenProvider(activity.context);
		tokenProvider.deleteTokenB();
		activity.fetchData();
		Intent intent = new Intent("HtLogoutBroadcastReceiver.ACTION");
		intent.setPackage(activity.getPackageName());
		activity.sendBroadcast(intent);
	}
}
