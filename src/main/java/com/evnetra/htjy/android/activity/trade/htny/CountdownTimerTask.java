/*
 * Timer tick that posts a CountdownUpdater to the UI thread, because timer ticks run on another
 * thread and the button text is a view.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

    final MessageVerifyGetCodeListener owner;

    CountdownTimerTask(MessageVerifyGetCodeListener owner) {
        this.owner = owner;
    }

    /**
     * 显示倒计时
     */
    @Override
    public void run() {
        owner.verify.runOnUiThread(new CountdownUpdater(this));
    }
}
