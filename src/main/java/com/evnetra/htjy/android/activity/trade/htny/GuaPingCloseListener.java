/*
 * Close button handler that finishes GuaPingActivity when clicked, with no result set by this
 * code.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class GuaPingCloseListener implements View.OnClickListener {
    private final GuaPingActivity activity;

    GuaPingCloseListener(GuaPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
