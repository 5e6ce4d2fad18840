/*
 * One-second tick of AutoRefreshService's idle countdown: it decrements remaining and, once that
 * drops below 1, cancels the countdown and broadcasts TIMEOUT to this app's package only.
 */
package com.evnetra.htjy.android.service.htny;

import android.content.Intent;

import java.util.TimerTask;

class RefreshTimeoutTask extends TimerTask {

    final AutoRefreshService service;

    RefreshTimeoutTask(AutoRefreshService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Holding the same monitor as resetTimeout keeps a concurrent reset from landing between
        // the decrement and the check.
        synchronized (service) {
            service.remaining--;
            if (service.remaining < 1) {
                service.timeoutTimer.cancel();
                service.timeoutTask.cancel();
                Intent intent = new Intent();
                intent.setAction("TIMEOUT");
                intent.setPackage(service.getPackageName());
                service.sendBroadcast(intent);
            }
        }
    }
}
