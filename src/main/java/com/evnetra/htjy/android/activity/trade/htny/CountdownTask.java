/*
 * Timer tick that posts a CountdownTick to VerifyPhone's UI thread, because the Timer's thread
 * must not touch views.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final SendCodeClick click;

    CountdownTask(SendCodeClick click) {
        this.click = click;
    }

    @Override
    public void run() {
        click.phone.runOnUiThread(new CountdownTick(this));
    }
}
