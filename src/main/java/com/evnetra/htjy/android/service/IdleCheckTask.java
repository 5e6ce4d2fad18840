/*
 * Counts down the service's idle timeout: each run decrements currentOutTime and, once it drops
 * below 1, stops the idle timer and broadcasts TIMEOUT.
 */
package com.evnetra.htjy.android.service;

import android.content.Intent;

import java.util.TimerTask;

class IdleCheckTask extends TimerTask {

    final AutoRefreshService service;

    IdleCheckTask(AutoRefreshService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Holding the service's monitor keeps the decrement and the check from interleaving with
        // any code synchronized on the same service.
        synchronized (service) {
            service.currentOutTime--;
            if (service.currentOutTime < 1) {
                service.idleTimer.cancel();
                service.idleCheckTask.cancel();
                Intent intent = new Intent();
                intent.setAction("TIMEOUT");
                // setPackage limits delivery of TIMEOUT to receivers in this app.
                intent.setPackage(service.getPackageName());
                service.sendBroadcast(intent);
            }
        }
    }
}
