/*
 * Handles confirm on the switch-account prompt that appears before changing a non-logged-in
 * account's password. It launches LoginCode with the row's stored user id, password, environment
 * number and platform number.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnetra.htjy.android.activity.trade.htny.LoginCode;
import com.evnetra.htjy.android.activity.trade.htny.LoginList;

class SwitchAccountConfirmListener implements DialogInterface.OnClickListener {

    final ChangePasswordClickListener parent;

    SwitchAccountConfirmListener(ChangePasswordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.owner.context, LoginCode.class);
        // The cast requires the row's context to be a LoginList; any other context throws
        // ClassCastException.
        LoginList loginList = (LoginList) parent.owner.context;
        intent.putExtra("userid", parent.owner.account.getUserId());
        intent.putExtra("pwd", parent.owner.account.getPassword());
        intent.putExtra("envirnumber", parent.owner.account.getEnvirNumber());
        intent.putExtra("platformnumber", parent.owner.account.getPlatformNumber());
        // Request code 4 sets this switch apart from codes 1 and 3, which the other row listeners
        // use.
        loginList.startActivityForResult(intent, 4);
    }
}
