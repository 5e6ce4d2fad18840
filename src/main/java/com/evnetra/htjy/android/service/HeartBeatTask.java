/*
 * Timer task whose every run calls the service's sendHeartBeat, so the timer's schedule sets the
 * beat rate.
 */
package com.evnetra.htjy.android.service;

import java.util.TimerTask;

class HeartBeatTask extends TimerTask {

    final HeartBeatService service;

    HeartBeatTask(HeartBeatService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.sendHeartBeat();
    }
}
