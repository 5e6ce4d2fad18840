/*
 * Each run, on the Timer's own thread, asks the activity to start loading the price list again.
 */
package com.evnetra.htjy.android.activity.price;

import java.util.TimerTask;

class PriceListRefreshTimerTask extends TimerTask {

    final PriceActivity activity;

    PriceListRefreshTimerTask(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startLoadPriceList();
    }
}
