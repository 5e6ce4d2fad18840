/*
 * Tells the server, off the main thread, to unbind a deleted trade account. The background step
 * reads the local user id and gives up with false when it is empty or "-1"; otherwise it calls
 * ApiClient.unbindTradeAccount.
 */
package com.evnetra.htjy.android.entity.account;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.network.request.ApiClient;

class UnbindAccountTask extends AsyncTask<Void, Void, Boolean> {
	final String accountName;
	final String platformNumber;
	final String envirNumber;
	final TradeItemRow parent;
	
	UnbindAccountTask(TradeItemRow parent, String accountName, String platformNumber, String envirNumber) {
		this.parent = parent;
		this.accountName = accountName;
		this.platformNumber = platformNumber;
		this.envirNumber = envirNumber;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return unbindInBackground(params);
	}

	protected Boolean unbindInBackground(Void... params) {
		AccountDao accountDb = new AccountDao(parent.context);
		String localUserID = accountDb.getHtAccount().getHtId();
		// No call is made without a local user id; "-1" is treated the same as an empty id here.
		if (TextUtils.isEmpty(localUserID) || "-1".equals(localUserID)) {
			return false;
		}
		
		ApiClient apiClient = new ApiClient(parent.context);
		try {
			LoginResponse response = apiClient.unbindTradeAccount(localUserID, accountName, platformNumber, envirNumber);
			// A retCode other than 0 is a refused unbind, as is an exception.
			AppLog.info("unbindTradeAccountFromServer...retCode = " + response.getRetCode() + ", msg = " + response.getMessage());
			if (response.getRetCode() != 0) {
				return false;
			}
		}catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
}
