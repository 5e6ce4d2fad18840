/*
 * Refresh listener that rebuilds PriceActivity's price list on request; any exception from the
 * rebuild is printed and swallowed, so the callback itself never throws.
 */
package com.evnetra.htjy.android.activity.price;

import com.evnetra.htjy.android.adapter.price.AdapterRefreshable;

class PriceRefreshCallback implements AdapterRefreshable.RefreshListener {

    final PriceActivity activity;

    PriceRefreshCallback(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        try {
            activity.refreshPriceList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
