/*
 * Click listener that asks PriceActivity to request its data again; each click calls requestData
 * once.
 */
package com.evnetra.htjy.android.activity.price;

import android.view.View;

class PriceActivityClickListener implements View.OnClickListener {

    final PriceActivity activity;

    PriceActivityClickListener(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestData();
    }
}
