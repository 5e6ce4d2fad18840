/*
 * Final confirmation for deleting the logged-in account: it logs out through ForceLogout, runs
 * deleteAccount, then calls logoutAndNotify on a new ForceLogout.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;

import com.evnetra.htjy.android.activity.trade.LoginList;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.data.ForceLogout;

/**
 * 删除当前已登录账户详情
 *
 */
class ConfirmLogoutDeleteListener implements DialogInterface.OnClickListener {
		/**
		 * parent.parent is the ReadOnlyDeleteListener holding deleteAccount and the adapter.
		 */
		final ConfirmDeleteListener parent;
		
		ConfirmLogoutDeleteListener(ConfirmDeleteListener parent) {
			this.parent = parent;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			//登出
			new ForceLogout(parent.parent.owner.context).logout();
			//删除当前账户
			parent.parent.deleteAccount();
			LoginList loginListService = (LoginList)parent.parent.owner.context;
			//无论是否还有账户，都登出并通知
			if (new AccountDao(parent.parent.owner.context).getAllTradeAccounts() == null) {
				// Both branches make this same call, so logoutAndNotify follows every confirmed
				// deletion.
				new ForceLogout(parent.parent.owner.context).logoutAndNotify();
			}
			else {
				new ForceLogout(parent.parent.owner.context).logoutAndNotify();
			}
		}
	}
