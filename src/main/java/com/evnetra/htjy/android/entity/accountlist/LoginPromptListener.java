/*
 * Dialog handler that opens LoginCode to sign in with the owning row's account. It passes the
 * account's user id, password, environment and platform numbers and waits for the result under
 * request code 4.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnetra.htjy.android.activity.trade.LoginCode;
import com.evnetra.htjy.android.activity.trade.LoginList;

/*package*/
class LoginPromptListener implements DialogInterface.OnClickListener {


    LoginPromptListener(ReadOnlyChangePwdListener changePwdListener)
    {
        listener = changePwdListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(listener.owner.context, LoginCode.class);
        // The owner's context must be a LoginList activity, which receives the result; any other
        // context type throws ClassCastException.
        LoginList act = (LoginList)listener.owner.context;
        intent.putExtra("userid", listener.owner.account.getUserId());
        intent.putExtra("pwd", listener.owner.account.getPassword());
        intent.putExtra("envirnumber", listener.owner.account.getEnvirNumber());
        intent.putExtra("platformnumber", listener.owner.account.getPlatformNumber());
        act.startActivityForResult(intent, 4);
    }

    final ReadOnlyChangePwdListener listener;
}
