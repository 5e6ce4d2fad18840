package com.evnetra.htjy.android.activity.price;

import java.util.TimerTask;

class RefreshTimerTask2 extends TimerTask {

    final PriceActivity activity;

    RefreshTimerTask2(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startLoadPriceList();
    }
}
