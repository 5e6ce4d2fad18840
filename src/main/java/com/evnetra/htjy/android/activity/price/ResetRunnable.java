/*
 * Clears PriceActivity's back-press counter and its resetRunnable reference, so the next back
 * press counts from zero.
 */
package com.evnetra.htjy.android.activity.price;

class ResetRunnable implements Runnable {

    final PriceActivity activity;

    ResetRunnable(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resetRunnable = null;
        activity.backPressCount = 0;
    }
}
