/*
 * Timer task that posts a CountdownUpdater to the activity's UI thread on each run. secondsLeft
 * starts at 60.
 */
package com.evnetra.htjy.android.activity.service;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {
    final HtRegisterActivity activity;
    int secondsLeft;

    RegisterCountdownTask(HtRegisterActivity activity){
        this.activity = activity;
        this.secondsLeft = 60;
    }

    @Override
    public void run() {
       activity.runOnUiThread(new CountdownUpdater(this));
    }
}
