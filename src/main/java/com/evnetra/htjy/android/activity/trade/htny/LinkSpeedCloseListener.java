/*
 * Close button handler that finishes the LinkSpeed activity when clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class LinkSpeedCloseListener implements View.OnClickListener {
    private final LinkSpeed speed;

    LinkSpeedCloseListener(LinkSpeed speed) {
        this.speed = speed;
    }

    @Override
    public void onClick(View v) {
        this.speed.finish();
    }
}
