/*
 * Clears the activity's pending reset runnable and back-press count, so counting back presses
 * starts again from zero.
 */
package com.evnetra.htjy.android.activity;

class ExitResetTask implements Runnable {

    final AgreeActivity activity;

    ExitResetTask(final AgreeActivity agreeActivity) {
        activity = agreeActivity;
    }

    public void run() {
        activity.resetExitRunnable = null;
        activity.backPressCount = 0;
    }

}
