/*
 * Runs once the user agrees to delete the active account. It calls LoginSession.logout, removes
 * the account through deleteAccount, and then calls logoutAndNotify.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;

import com.evnetra.htjy.android.activity.trade.htny.LoginList;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.network.protocol.LoginSession;

class LoggedOutConfirmListener implements DialogInterface.OnClickListener {
	final DeleteConfirmListener outer;

	LoggedOutConfirmListener(DeleteConfirmListener o) {
		this.outer = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		new LoginSession(outer.outer.outer.context).logout();
		outer.outer.deleteAccount();
		LoginList ll = (LoginList) outer.outer.outer.context;
		if(new AccountDao(outer.outer.outer.context).getAllTradeAccounts()==null){
			new LoginSession(outer.outer.outer.context).logoutAndNotify();
		}else{
			new LoginSession(outer.outer.outer.context).logoutAndNotify();
		}
	}
}
