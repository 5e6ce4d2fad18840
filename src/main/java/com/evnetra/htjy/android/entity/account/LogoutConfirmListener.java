/*
 * Confirms deletion of the logged-in account. It logs the session out, deletes the account record
 * through the outer click listener, then reads the stored trade accounts and logs out again with
 * notification. It reaches the row and its context through two parent links.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;

import com.evnetra.htjy.android.activity.trade.htny.LoginList;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.network.protocol.LoginSession;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final MainTabDeleteConfirmListener parent;

    LogoutConfirmListener(MainTabDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new LoginSession(parent.parent.owner.context)
                .logout();
        // Runs after the first logout and before the notifying logout, so the list refresh inside
        // it happens between the two.
        parent.parent.onAccountDeleted();
        LoginList loginList = (LoginList) parent.parent.owner.context;
        AccountDao dao = new AccountDao(parent.parent.owner.context);
        if (dao.getAllTradeAccounts() == null) {
            new LoginSession(parent.parent.owner.context).logoutAndNotify();
        } else {
            new LoginSession(parent.parent.owner.context).logoutAndNotify();
        }
    }
}
