/*
 * Runnable that asks the owning runner to open its next screen when it is run; the caller decides
 * when it runs.
 */
package com.evnetra.htjy.android.loading;

class DelayedStartTask implements Runnable {
    final LoadingTaskRunner owner;

    DelayedStartTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.openNextScreen();
    }
}
