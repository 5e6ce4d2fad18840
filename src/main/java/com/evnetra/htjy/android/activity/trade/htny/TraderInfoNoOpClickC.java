/*
 * Click listener holding a TraderInfo reference; its onClick does nothing, so taps have no effect.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class TraderInfoNoOpClickC implements View.OnClickListener {
    final TraderInfo info;

    TraderInfoNoOpClickC(TraderInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) { }
}
