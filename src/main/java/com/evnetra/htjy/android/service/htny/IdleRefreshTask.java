/*
 * Rebuilds the service's quote map on each run; AutoRefreshService schedules it at the stored
 * refresh interval.
 */
package com.evnetra.htjy.android.service.htny;

import java.util.TimerTask;

class IdleRefreshTask extends TimerTask {

    final AutoRefreshService service;

    IdleRefreshTask(AutoRefreshService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.refreshQuotes();
    }
}
