/*
 * Runnable that clears TradeActivity's exitTask and resets backPressCount to zero, so the
 * back-press count starts afresh.
 */
package com.evnetra.htjy.android.activity.trade.htny;

class TradeStateReset implements Runnable {
    final TradeActivity activity;

    TradeStateReset(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitTask = null;
        activity.backPressCount = 0;
    }
}
