/*
 * Timer task that, on each run, asks the trade service reached through the receiver's outer
 * service for metal info, passing 1.
 */
package com.evnetra.htjy.android.service;

import java.util.TimerTask;

class ForceRefreshTask extends TimerTask {
    final AutoRefreshService.ActionReceiver receiver;

    ForceRefreshTask(AutoRefreshService.ActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.outer.tradeService.requestMetalInfo(1);
    }
}
