/*
 * Request-code button on VerifyPhone: it checks the account, starts the code request and begins
 * the per-second countdown.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.R;

import java.util.Timer;

class SendCodeClick implements View.OnClickListener {
    final VerifyPhone phone;

    SendCodeClick(VerifyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // Only a 15-character account passes; anything else shows a toast and returns before any
        // request is sent or any timer starts.
        if(phone.accountEdit.getText().toString().length() != 15){
            Toast.makeText(phone.context, "请输入正确的账号", Toast.LENGTH_SHORT).show();
            return;
        }
        phone.loadVerify();
        v.setBackgroundResource(R.drawable.sp_bg_ny);
        v.setClickable(false);
        // A fresh Timer fires CountdownTask at once and then every 1000 ms; CountdownTick cancels
        // both when the count runs out.
        phone.countdownTimer = new Timer();
        phone.countdownTask = new CountdownTask(this);
        phone.countdownTimer.schedule(phone.countdownTask, 0, 1000);
    }
}
