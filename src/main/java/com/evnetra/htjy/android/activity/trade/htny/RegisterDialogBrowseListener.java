/*
 * Dialog button handler that reports result code 103 with the screen's own intent and finishes the
 * screen reached through VerifyClickListener.owner. It then sets the app flag in the NY trade
 * config.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;

import com.evnetra.htjy.android.MyApplication;

class RegisterDialogBrowseListener implements DialogInterface.OnClickListener {
    final VerifyClickListener owner;
    final MyApplication application;

    RegisterDialogBrowseListener(VerifyClickListener owner, MyApplication application) {
        this.owner = owner;
        this.application = application;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.setResult(103, owner.owner.getIntent());
        owner.owner.finish();
        application.getNyTrade().getConfig().setAppFlag(true);
    }
}
