/*
 * Click listener that runs TipPriceListActivity's normal back handling on each tap without setting
 * a result, unlike SwipeBackTouchListener, which sets RESULT_OK first.
 */
package com.evnetra.htjy.android.activity.price;

import android.view.View;

class TipPriceListBackClickListener implements View.OnClickListener {

    final TipPriceListActivity activity;

    TipPriceListBackClickListener(TipPriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
