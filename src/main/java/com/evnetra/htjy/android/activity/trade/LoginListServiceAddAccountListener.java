/*
 * Add-account button handler for LoginListServiceActivity, which branches on the htServiceActivity
 * extra of the activity's launching Intent. When it is true, an informational dialog tells the
 * user to add trading accounts from the trading screen. When it is false or absent, Login opens
 * for a result with request code 2.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LoginListServiceAddAccountListener implements android.view.View.OnClickListener {
    LoginListServiceActivity loginListService;

    LoginListServiceAddAccountListener(LoginListServiceActivity activity) {
        this.loginListService = activity;
    }

    public void onClick(View view) {
        Boolean sHtServiceActivity = Boolean.valueOf(false);// 服务窗口默认false
        Bundle buddle = this.loginListService.getIntent().getExtras();
        // If the Bundle is missing, the default false stays and the Login screen is opened.
        if (buddle != null)
            sHtServiceActivity = Boolean.valueOf(buddle
                    .getBoolean("htServiceActivity"));
        if (sHtServiceActivity.booleanValue()) {
            System.out.println("if--htServiceActivity-------"
                    + sHtServiceActivity);
            // 弹出对话框提示到交易界面添加账号
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this.loginListService.context);
            // The dialog's only button has a null listener and just dismisses the dialog.
            builder.setTitle("消息提示").setMessage("请到交易界面添加交易账号")
                    .setPositiveButton("确定", null).create().show();
        } else {
            System.out.println("else--htServiceActivity-------"
                    + sHtServiceActivity);
            Intent intent = new Intent(this.loginListService.context,
                    Login.class);
            this.loginListService.startActivityForResult(intent, 2);
        }
    }
}
