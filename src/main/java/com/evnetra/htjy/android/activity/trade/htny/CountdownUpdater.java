/*
 * Runs on the UI thread once per timer tick, lowering the verify screen's countdown and showing it
 * on the get-code button.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import com.evnetra.htjy.android.R;

class CountdownUpdater implements Runnable {

    final CountdownTimerTask owner;

    CountdownUpdater(CountdownTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 刷新获取验证码按钮
        owner.owner.verify.countdown--;
        owner.owner.verify.getCodeButton.setText(owner.owner.verify.countdown
                + "秒后可重新获取");
        // 重新获取验证码按钮可用
        if (owner.owner.verify.countdown < 1) {
            // 停止计数器
            owner.owner.verify.timer.cancel();
            owner.owner.verify.countdownTask.cancel();
            // 重置计数器
            owner.owner.verify.countdown = 60;
            // 获取验证码按钮可点击
            owner.owner.verify.getCodeButton.setClickable(true);
            // 改变获取验证码按钮样式
            owner.owner.verify.getCodeButton
                    .setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
            owner.owner.verify.getCodeButton.setText("获取验证码");
        }
    }
}
