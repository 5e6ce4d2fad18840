/*
 * Click listener that closes the TradeEmpActivity screen by finishing that activity when its view
 * is tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class TradeEmpCloseClick implements View.OnClickListener {
    final TradeEmpActivity activity;

    TradeEmpCloseClick(TradeEmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
