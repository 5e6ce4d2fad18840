/*
 * Click listener holding a TraderInfo reference; its onClick does nothing, so taps have no effect.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class TraderInfoNoOpClickB implements View.OnClickListener {
    final TraderInfo info;

    TraderInfoNoOpClickB(TraderInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) { }
}
