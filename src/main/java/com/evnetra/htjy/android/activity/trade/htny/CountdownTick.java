/*
 * Runs one second of the verification-code countdown on VerifyPhone: it decrements
 * countdownSeconds and shows the new value on getCodeButton.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import com.evnetra.htjy.android.R;

class CountdownTick implements Runnable {
    final CountdownTask task;

    CountdownTick(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.click.phone.countdownSeconds--;
        task.click.phone.getCodeButton.setText(task.click.phone.countdownSeconds + "秒后可重新获取");
        // When the count drops below 1, the timer and task are both cancelled and the count is
        // reset to 60 for the next request. The button becomes clickable again, with its normal
        // background and label.
        if(task.click.phone.countdownSeconds < 1){
            task.click.phone.countdownTimer.cancel();
            task.click.phone.countdownTask.cancel();
            task.click.phone.countdownSeconds = 60;
            task.click.phone.getCodeButton.setClickable(true);
            task.click.phone.getCodeButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
            task.click.phone.getCodeButton.setText("获取验证码");
        }
    }
}
