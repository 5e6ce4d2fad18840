/*
 * Click handler bound to one CapitalFlowFormDe screen that calls finish on it, closing that
 * funds-flow detail screen when tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CapitalFlowFormDeCloseListener implements View.OnClickListener {
    final CapitalFlowFormDe owner;

    CapitalFlowFormDeCloseListener(CapitalFlowFormDe capitalFlowFormDe) {
        this.owner = capitalFlowFormDe;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
