/*
 * Handles the OK button of the account-switch dialog opened by LoginListItemClickListener. It
 * copies the selected account's user id, password, environment number and platform number from the
 * shared LoginList into an Intent and opens LoginCode for a result. LoginList.selectedAccount must
 * be set before the dialog is confirmed.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;
import android.content.Intent;

class AccountSwitchDialogListener implements android.content.DialogInterface.OnClickListener {
    LoginListItemClickListener itemClickListener;

    AccountSwitchDialogListener(LoginListItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int j) {
        // 跳转到登录界面下
        Intent intent = new Intent(itemClickListener.loginList.context,
                LoginCode.class);
        // The cast requires loginList.context to be the LoginList activity itself, and the result
        // arrives there with request code 3.
        LoginList loginListActivity = (LoginList) itemClickListener.loginList.context;
        intent.putExtra("userid",
                itemClickListener.loginList.selectedAccount.getUserId());// 用户id
        intent.putExtra("pwd", itemClickListener.loginList.selectedAccount.getPassword());// 用户pwd
        intent.putExtra("envirnumber",
                itemClickListener.loginList.selectedAccount.getEnvirNumber());// envirnumber
        intent.putExtra("platformnumber",
                itemClickListener.loginList.selectedAccount.getPlatformNumber());// platformnumber
        loginListActivity.startActivityForResult(intent, 3);

    }

}
