/*
 * Click handler that reruns the CapitalDrop screen's record query through its queryRecords method
 * when the view is tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CapitalDropRefreshListener implements View.OnClickListener {
    final CapitalDrop owner;

    CapitalDropRefreshListener(CapitalDrop capitalDrop) {
        this.owner = capitalDrop;
    }

    public void onClick(View view) {
        owner.queryRecords();
    }
}
