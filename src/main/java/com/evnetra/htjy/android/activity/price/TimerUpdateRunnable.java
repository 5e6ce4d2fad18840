package com.evnetra.htjy.android.activity.price;

class TimerUpdateRunnable implements Runnable {

    final PriceRefreshTimerTask task;

    TimerUpdateRunnable(PriceRefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.timeView.setText(task.activity.getTimeText());
        task.activity.refreshItems();
    }
}
