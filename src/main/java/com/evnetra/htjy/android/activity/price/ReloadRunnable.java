/*
 * Runs on the UI thread after a status 2003 reply in PriceDataLoadTask and has that task's
 * activity post its startup task again.
 */
package com.evnetra.htjy.android.activity.price;

class ReloadRunnable implements Runnable {

    final PriceDataLoadTask task;

    ReloadRunnable(PriceDataLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.postStartupTask();
    }
}
