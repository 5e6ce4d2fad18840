/*
 * UI-thread step of the timed refresh: it redraws the order list adapter and refills the activity
 * header.
 */
package com.evnetra.htjy.android.activity.trade.htny;

class RefreshRunnable implements Runnable {
    private final RefreshTimerTask task;

    RefreshRunnable(RefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.adapter.notifyDataSetChanged();
        task.activity.fillHeader();
    }
}
