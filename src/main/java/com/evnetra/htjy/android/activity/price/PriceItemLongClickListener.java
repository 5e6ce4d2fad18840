/*
 * Long-pressing a grid cell marks it as selected in gridAdapter and redraws the grid.
 */
package com.evnetra.htjy.android.activity.price;

import android.view.View;
import android.widget.AdapterView;

class PriceItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final PriceActivity activity;

    PriceItemLongClickListener(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.gridAdapter.setSelectedPosition(position);
        activity.gridAdapter.notifyDataSetChanged();
        // Returning false reports the long press to the grid as unhandled.
        return false;
    }
}
