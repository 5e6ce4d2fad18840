/*
 * Add-account button handler for LoginList. When the launching Intent carries htServiceActivity
 * set to true, it only shows a dialog telling the user to add accounts from the trading screen.
 * Otherwise it opens Login for a result with request code 2.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LoginListAddAccountListener implements android.view.View.OnClickListener {

    LoginList loginList;

    LoginListAddAccountListener(LoginList tradeLoginListActivity) {
        this.loginList = tradeLoginListActivity;
    }

    @Override
    public void onClick(View view) {
        Boolean sHtServiceActivity = false;// 服务窗口默认false
        // If there are no extras or the key is absent, the flag stays false and the Login screen
        // opens.
        Bundle buddleService = loginList.getIntent().getExtras();
        if (buddleService != null) {
            sHtServiceActivity = buddleService.getBoolean("htServiceActivity");
        }
        if (sHtServiceActivity) {
            System.out.println("if--htServiceActivity-------"
                    + sHtServiceActivity);
            // 弹出对话框提示到交易界面添加账号
            AlertDialog.Builder builder = new AlertDialog.Builder(loginList.context);
            // The positive button has no listener, so pressing it only closes the dialog.
            builder.setTitle("消息提示").setMessage("请到交易界面添加交易账号")
                    .setPositiveButton("确定", null).create().show();

        } else {
            System.out.println("else--htServiceActivity-------"
                    + sHtServiceActivity);
            Intent intent = new Intent(loginList.context,
                    Login.class);
            loginList.startActivityForResult(intent, 2);
        }
    }
}
