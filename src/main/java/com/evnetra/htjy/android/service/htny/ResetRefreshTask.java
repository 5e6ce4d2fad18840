/*
 * Scheduled after a settime2 interval change; each run rebuilds quotes through the receiver, which
 * forwards to its enclosing AutoRefreshService.
 */
package com.evnetra.htjy.android.service.htny;

import java.util.TimerTask;

class ResetRefreshTask extends TimerTask {

    final AutoRefreshService.ActionReceiver receiver;

    ResetRefreshTask(AutoRefreshService.ActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.refreshQuotes();
    }
}
