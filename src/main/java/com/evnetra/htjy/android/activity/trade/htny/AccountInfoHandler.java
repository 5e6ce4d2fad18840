/*
 * On any message, copies the owning AccountInfo's account values into its value views and then
 * refreshes its summary; the message contents are ignored.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

class AccountInfoHandler extends Handler {
	final AccountInfo accountInfo;

	AccountInfoHandler(AccountInfo paramAccount) {
		this.accountInfo = paramAccount;
	}

	public void handleMessage(Message msg) {
		if (accountInfo.accountValues != null)
			for (int i = 0;; i++) {
				// Stops at fifteen views or at the end of the value list, whichever comes first,
				// so a longer list is cut off at index 14.
				if (i >= 15 || i >= accountInfo.accountValues.size()) {
					accountInfo.refreshSummary();
					return;
				}
				accountInfo.valueViews[i].setText(accountInfo.accountValues.get(i));
			}
	}
}
