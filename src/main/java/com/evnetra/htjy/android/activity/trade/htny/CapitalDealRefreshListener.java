/*
 * Click handler that reruns the CapitalDeal screen's record query through its queryRecords method
 * when the view is tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CapitalDealRefreshListener implements View.OnClickListener {
    final CapitalDeal owner;

    CapitalDealRefreshListener(CapitalDeal capitalDeal) {
        this.owner = capitalDeal;
    }

    public void onClick(View view) {
        owner.queryRecords();
    }
}
