/*
 * Logs each timer tick, then asks the heartbeat service to start one heartbeat request.
 */
package com.evnetra.htjy.android.service.htny;

import android.util.Log;

import java.util.TimerTask;

class HeartBeatTimerTask extends TimerTask {

    final HeartBeatService service;

    HeartBeatTimerTask(HeartBeatService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Log.i("testHb", "HeartManager.run()");
        service.sendHeartBeat();
    }
}
