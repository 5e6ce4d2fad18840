/*
 * Click handler that reruns the CapitalHold screen's record query through its queryRecords method
 * when the view is tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CapitalHoldRefreshListener implements View.OnClickListener {
    final CapitalHold owner;

    CapitalHoldRefreshListener(CapitalHold capitalHold) {
        this.owner = capitalHold;
    }

    public void onClick(View view) {
        owner.queryRecords();
    }
}
