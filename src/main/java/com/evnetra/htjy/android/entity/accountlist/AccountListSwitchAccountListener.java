/*
 * Handles a dialog button raised from ChangePasswordClickListener by starting LoginCode for the
 * adapter's account, with its user id, password, environment and platform numbers as extras. The
 * request code is 4, and the activity is started from the LoginList context, so the result comes
 * back to that screen.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnetra.htjy.android.activity.trade.LoginCode;
import com.evnetra.htjy.android.activity.trade.LoginList;

class AccountListSwitchAccountListener implements DialogInterface.OnClickListener {
    final ChangePasswordClickListener parent;

    AccountListSwitchAccountListener(ChangePasswordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent1 = new Intent(parent.adapter.context, LoginCode.class);
        LoginList ll1 = (LoginList) parent.adapter.context;
        intent1.putExtra("userid", parent.adapter.account.getUserId());
        intent1.putExtra("pwd", parent.adapter.account.getPassword());
        intent1.putExtra("envirnumber", parent.adapter.account.getEnvirNumber());
        intent1.putExtra("platformnumber", parent.adapter.account.getPlatformNumber());
        ll1.startActivityForResult(intent1, 4);
    }
}
