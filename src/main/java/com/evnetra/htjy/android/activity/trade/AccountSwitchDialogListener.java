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
        LoginList loginListActivity = (LoginList) itemClickListener.loginList.context;
        intent.putExtra("userid",
                itemClickListener.loginList.selectedAccount.getCode());// 用户id
        intent.putExtra("pwd", itemClickListener.loginList.selectedAccount.getName());// 用户pwd
        intent.putExtra("envirnumber",
                itemClickListener.loginList.selectedAccount.getDecimals());// envirnumber
        intent.putExtra("platformnumber",
                itemClickListener.loginList.selectedAccount.getType());// platformnumber
        loginListActivity.startActivityForResult(intent, 3);

    }

}
