/*
 * OK handler for the switch-account dialog shown by LoginListServiceItemClickListener. It passes
 * the chosen accountItem's user id, password, environment number and platform number to LoginCode
 * as Intent extras, and starts it for a result with request code 3.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;
import android.content.Intent;

class LoginListServiceSwitchDialogListener implements android.content.DialogInterface.OnClickListener {
    LoginListServiceItemClickListener itemClickListener;

    LoginListServiceSwitchDialogListener(LoginListServiceItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(itemClickListener.loginListService.context,
                LoginCode.class);
        // Because of this cast, the handler works only while the item listener's context is the
        // LoginListServiceActivity instance.
        LoginListServiceActivity serviceActivity = (LoginListServiceActivity) itemClickListener.loginListService.context;
        intent.putExtra("userid", itemClickListener.loginListService.accountItem.getUserId());
        intent.putExtra("pwd", itemClickListener.loginListService.accountItem.getPassword());
        intent.putExtra("envirnumber",
                itemClickListener.loginListService.accountItem.getEnvirNumber());
        intent.putExtra("platformnumber",
                itemClickListener.loginListService.accountItem.getPlatformNumber());
        serviceActivity.startActivityForResult(intent, 3);
    }
}
