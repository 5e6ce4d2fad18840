/*
 * Final confirmation for deleting the logged-in account: it logs out through LoginSession, runs
 * deleteAccount on the DeleteAccountListener reached through parent.parent, then calls
 * logoutAndNotify.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.network.protocol.LoginSession;

/**
 * 删除当前已登录账户详情
 *
 */
class ConfirmLogoutDeleteListener implements DialogInterface.OnClickListener {
		final ConfirmDeleteListener parent;
		
		ConfirmLogoutDeleteListener(ConfirmDeleteListener parent) {
			this.parent = parent;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			//登出
			new LoginSession(parent.parent.adapter.context).logout();
			
			//删除当前账户
			parent.parent.deleteAccount();
			//无论是否还有账户，都登出并通知
			if (new AccountDao(parent.parent.adapter.context).getAllTradeAccounts() == null) {
				// Both branches make this same call, so logoutAndNotify follows every confirmed
				// deletion.
				new LoginSession(parent.parent.adapter.context).logoutAndNotify();
			}
			else {
				new LoginSession(parent.parent.adapter.context).logoutAndNotify();
			}
		}
	}
