/*
 * When the product grid's data changes, resizes the grid first and then refreshes the list; any
 * exception from the refresh is printed and swallowed.
 */
package com.evnetra.htjy.android.activity.price;

import com.evnetra.htjy.android.adapter.price.ProductGridAdapter;

class PriceUpdateCallback implements ProductGridAdapter.OnDataChangedListener {

    final PriceActivity activity;

    PriceUpdateCallback(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChanged()
    {
        activity.adjustGridHeight();
        try {
            activity.refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
