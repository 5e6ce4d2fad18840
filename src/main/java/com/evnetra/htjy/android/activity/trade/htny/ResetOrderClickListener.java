/*
 * Returns the DropFragment to its second tab and resets the hold id and commodity labels to their
 * placeholders. The order label is refreshed only when entryType is set.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class ResetOrderClickListener implements View.OnClickListener {
    final DropFragment owner;

    ResetOrderClickListener(DropFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.showSecondTabLayout();
        owner.holdIdView.setText("选择单号");
        owner.holdCommodityView.setText("--");
        if (owner.entryType != null)
            owner.updateOrderLabel();
    }
}
