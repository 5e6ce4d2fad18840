/*
 * When the logout dialog's click callback fires, sends a "LOGOFF" broadcast limited to this app's
 * package, so only receivers inside the app get it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;
import android.content.Intent;

class LogoffConfirmListener implements DialogInterface.OnClickListener {

    final LogoutClickListener owner;

    LogoffConfirmListener(LogoutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction("LOGOFF");
        intent.setPackage(owner.owner.getPackageName());
        owner.owner.sendBroadcast(intent);
    }
}
