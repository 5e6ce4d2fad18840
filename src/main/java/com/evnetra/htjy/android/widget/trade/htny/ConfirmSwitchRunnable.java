/*
 * Carries out a confirmed account switch: it logs out the current session through LoginSession
 * with the widget's context, then opens the login screen for the chosen account, in that order.
 */
package com.evnetra.htjy.android.widget.trade.htny;

import com.evnetra.htjy.android.entity.account.AccountItem;
import com.evnetra.htjy.android.network.protocol.LoginSession;

class ConfirmSwitchRunnable implements Runnable{
    final AccountItem item;
    final AccountItemClickListener listener;
    ConfirmSwitchRunnable(AccountItemClickListener listener, AccountItem item){
        this.listener=listener;
        this.item=item;
    }

    @Override
    public void run() {
        new LoginSession(listener.widget.context).logout();
        listener.startLoginCode(item);
    }
}
