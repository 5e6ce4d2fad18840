/*
 * Confirm handler for the switch-account prompt shown before changing the password of an account
 * that is not logged in. It opens LoginCode through the item's activity, passing that account's
 * user id, password, environment and platform numbers, and waits for the result under request code
 * 4.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnetra.htjy.android.activity.trade.LoginCode;

/*package*/
class SwitchAccountListener implements DialogInterface.OnClickListener {
    final ChangePasswordListener listener;

    SwitchAccountListener(ChangePasswordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(listener.item.context, LoginCode.class);
        intent.putExtra("userid", listener.item.account.getUserId());
        intent.putExtra("pwd", listener.item.account.getPassword());
        intent.putExtra("envirnumber", listener.item.account.getEnvirNumber());
        intent.putExtra("platformnumber", listener.item.account.getPlatformNumber());
        listener.item.activity.startActivityForResult(intent, 4);
    }
}
