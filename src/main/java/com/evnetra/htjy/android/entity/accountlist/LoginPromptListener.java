package com.evnetra.htjy.android.entity.accountlist;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnetra.htjy.android.activity.trade.LoginCode;
import com.evnetra.htjy.android.activity.trade.LoginList;

/*package*/
class LoginPromptListener implements DialogInterface.OnClickListener {


    LoginPromptListener(ReadOnlyChangePwdListener this$0)
    {
        listener = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(listener.adapter.context, LoginCode.class);
        LoginList act = (LoginList)listener.adapter.context;
        intent.putExtra("userid", listener.adapter.account.getUserId());
        intent.putExtra("pwd", listener.adapter.account.getPassword());
        intent.putExtra("envirnumber", listener.adapter.account.getEnvirNumber());
        intent.putExtra("platformnumber", listener.adapter.account.getPlatformNumber());
        act.startActivityForResult(intent, 4);
    }

    final ReadOnlyChangePwdListener listener;
}
