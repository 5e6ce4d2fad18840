/*
 * Click listener that closes the TraderInfo screen by finishing that activity when its view is
 * tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class TraderInfoCloseClick implements View.OnClickListener {
    final TraderInfo info;

    TraderInfoCloseClick(TraderInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        info.finish();
    }
}
