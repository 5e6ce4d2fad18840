/*
 * Timer task that posts a TimerUpdateRunnable to PriceActivity's handler on each tick, so the
 * notice changes on that handler's thread.
 */
package com.evnetra.htjy.android.activity.price;

import java.util.TimerTask;

class PriceRefreshTimerTask extends TimerTask {

    final PriceActivity activity;

    PriceRefreshTimerTask(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(new TimerUpdateRunnable(this));
    }
}
