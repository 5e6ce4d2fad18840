/*
 * Calls the price service's refreshPrices on each timer run and prints any exception, so no
 * exception escapes to the Timer thread, where it would stop every task on that timer.
 */
package com.evnetra.htjy.android.service;

import java.util.TimerTask;

class PriceTask extends TimerTask {

    final PriceService service;

    PriceTask(PriceService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.refreshPrices();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
