/*
 * Handles OK in the delete dialog. When the row's account has market "1" and the same platform and
 * environment numbers as the session's logged-in user, it closes this dialog and asks again
 * through LogoutConfirmListener; otherwise it deletes at once through the parent's deleteAccount.
 * User ids are not compared.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;

import com.evnetra.htjy.android.util.DialogUtil;

class AccountListDeleteConfirmListener implements DialogInterface.OnClickListener {
    final AccountListDeleteClickListener parent;

    AccountListDeleteConfirmListener(AccountListDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.adapter.account.getMarket().equals("1") &&
                parent.adapter.account.getPlatformNumber() == parent.adapter.app.getSession().getUserInfo().getPlatformNumber() &&
                parent.adapter.account.getEnvirNumber() == parent.adapter.app.getSession().getUserInfo().getEnvirNumber()) {

            dialog.dismiss();
            DialogUtil.showConfirmDialog(parent.adapter.context, "账户已登录",
                    "确定删除当前已登录账户?", new LogoutConfirmListener(this));

        } else {
            parent.deleteAccount();
        }
    }
}
