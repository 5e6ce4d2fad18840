/*
 * Runnable that logs out the current LoginSession and then opens LoginCode. It passes the
 * TradeAccount's user id, password, environment number and platform number as Intent extras.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;

import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.network.protocol.LoginSession;

class LoginLauncher implements Runnable {
    final TradeItemClickListener outer;
    final TradeAccount loginInfo;

    LoginLauncher(TradeItemClickListener outer, TradeAccount loginInfo) {
        this.outer = outer;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        new LoginSession(outer.activity.context).logout();
        launchLogin(loginInfo);
    }

    /**
     * The extra keys are plain strings, so the receiving activity must read exactly these names,
     * including the spelling envirnumber.
     */
    private void launchLogin(TradeAccount loginInfo) {
        Intent intent = new Intent(outer.activity.context, LoginCode.class);
        intent.putExtra("userid", loginInfo.getUserId());
        intent.putExtra("pwd", loginInfo.getPassword());
        intent.putExtra("envirnumber", loginInfo.getEnvirNumber());
        intent.putExtra("platformnumber", loginInfo.getPlatformNumber());
        outer.activity.startActivity(intent);
    }
}
