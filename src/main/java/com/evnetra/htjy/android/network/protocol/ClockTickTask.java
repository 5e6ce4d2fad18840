/*
 * Each timer tick adds one second to the loader's shared calendar and stores the new time in
 * the trade state as server time.
 */
package com.evnetra.htjy.android.network.protocol;

import java.util.Calendar;
import java.util.TimerTask;

class ClockTickTask extends TimerTask {
    final LoginStateLoader manager;

    ClockTickTask(LoginStateLoader loginStateLoader) {
        this.manager = loginStateLoader;
    }

    @Override
    public void run() {
        this.manager.calendar.add(Calendar.SECOND, 1);
        this.manager.app.getNyTrade().getMarketData()
                .setTimestamp(this.manager.calendar.getTimeInMillis());
    }
}
