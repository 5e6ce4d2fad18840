/*
 * When fired, cancels the owner's tasks, stores the coupon info in the trade state, then sends
 * empty message 100 to the handler, which therefore sees the stored coupon info.
 */
package com.evnetra.htjy.android.network.protocol;

import android.os.Handler;

import com.evnetra.htjy.android.entity.CouponInfo;

import java.util.TimerTask;

class PollTimerTask extends TimerTask {
    final ServerProtocol owner;
    final CouponInfo entity;
    final Handler handler;

    PollTimerTask(ServerProtocol serverProtocol, CouponInfo couponInfo, Handler handler) {
        this.owner = serverProtocol;
        this.entity = couponInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        this.owner.cancelTasks();
        this.owner.app.getNyTrade().getMarketData().setAccount(this.entity);
        this.handler.sendEmptyMessage(100);
    }
}
