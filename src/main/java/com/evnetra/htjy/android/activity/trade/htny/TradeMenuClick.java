/*
 * Opens TradeActivityMenu from TradeActivity with request code 1. It ignores taps that come within
 * 400 ms of the last accepted one.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.ActivityTransition;

class TradeMenuClick implements View.OnClickListener {
    final TradeActivity activity;

    TradeMenuClick(TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentMilliSeconds = System.currentTimeMillis();
        // The shared static backPressTime acts as the debounce clock; for example, taps at 1000
        // and 1300 ms open only one menu.
        if (currentMilliSeconds - TradeActivity.backPressTime > 400) {
            TradeActivity.backPressTime = currentMilliSeconds;

            Intent intent = new Intent(activity.context, TradeActivityMenu.class);
            //进入动画
            ActivityTransition.setSize(R.anim.push_up_in, 0);
            activity.startActivityForResult(intent, 1);
        }
    }
}
