/*
 * On each timer tick, reloads AccountInfo's data on the Timer's thread and then sends empty
 * message 0 to the activity's handler.
 */
package com.evnetra.htjy.android.activity.trade;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final AccountInfo activity;

    RefreshTimerTask(AccountInfo accountInfo) {
        this.activity = accountInfo;
    }

    @Override
    public void run() {
        activity.loadData();

        activity.handler.sendEmptyMessage(0);
    }


}
