/*
 * On confirmation, logs out through ForceLogout, has the delete click listener (parent.parent)
 * delete the account, then runs logoutAndNotify. The order is logout, then delete, then notify.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;

import com.evnetra.htjy.android.activity.trade.LoginList;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.data.ForceLogout;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final AccountListDeleteConfirmListener parent;

    LogoutConfirmListener(AccountListDeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        new ForceLogout(parent.parent.adapter.context).logout();
        parent.parent.deleteAccount();
        LoginList ll = (LoginList) parent.parent.adapter.context;
        // The DAO is created after the delete, so getHtAccount sees the stored state after
        // deleteAccount has run.
        AccountDao dao = new AccountDao(parent.parent.adapter.context);
        if (dao.getHtAccount() == null) {
            new ForceLogout(parent.parent.adapter.context).logoutAndNotify();
        } else {
            new ForceLogout(parent.parent.adapter.context).logoutAndNotify();
        }
    }
}
