/*
 * One countdown tick, run on the UI thread. It decrements the task's shared secondsLeft, shows it
 * on the button, and at zero stops both timer objects.
 */
package com.evnetra.htjy.android.activity.service;

class CountdownUpdater  implements Runnable{
    final RegisterCountdownTask task;
    CountdownUpdater(RegisterCountdownTask task) {
        this.task = task;
    }


    @Override
    public void run() {
        task.secondsLeft--;
        task.activity.getCodeButton.setText(task.secondsLeft + "秒后可重新获取");
        // Checked after the decrement, so from 60 the sixtieth tick ends the countdown and
        // restores the button text.
        if (task.secondsLeft < 1) {
            task.activity.countdownTimer.cancel();
            task.activity. countdownTask.cancel();
            task.activity. getCodeButton.setEnabled(true);
            task.activity.getCodeButton.setText("获取验证码");
        }
    }
}
