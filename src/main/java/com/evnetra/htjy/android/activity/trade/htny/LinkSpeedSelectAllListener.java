/*
 * Restarts the speed tests for every node. Running tasks are cancelled first, and all nodes are
 * marked available and redrawn. Then one new SpeedTestTask per node is queued through addTask2.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.entity.CouponInfo;

class LinkSpeedSelectAllListener implements View.OnClickListener {
    private final LinkSpeed speed;

    LinkSpeedSelectAllListener(LinkSpeed linkSpeed) {
        this.speed = linkSpeed;
    }

    @Override
    public void onClick(View v) {
        this.speed.cancelTasks();
        for (CouponInfo info : this.speed.nodeList) {
            info.setAvailable(true);
        }
        this.speed.speedAdapter.notifyDataSetChanged();
        for (CouponInfo coupon : this.speed.nodeList) {
            LinkSpeed.SpeedTestTask task = this.speed.new SpeedTestTask(coupon);
            this.speed.addTask2(task);
        }
    }
}
