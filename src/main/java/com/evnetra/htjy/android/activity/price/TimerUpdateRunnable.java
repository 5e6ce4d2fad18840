/*
 * On the handler's thread, sets a random tip as PriceActivity's notice text and then starts the
 * notice animation.
 */
package com.evnetra.htjy.android.activity.price;

class TimerUpdateRunnable implements Runnable {

    final PriceRefreshTimerTask task;

    TimerUpdateRunnable(PriceRefreshTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.noticeText.setText(task.activity.randomTip());
        task.activity.animateNotice();
    }
}
