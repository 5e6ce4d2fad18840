/*
 * On tap, starts a HoldQueryTask for the DropFragment and passes itself, so the task reaches the
 * fragment through owner.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class HoldQueryClickListener implements View.OnClickListener {
    final DropFragment owner;

    HoldQueryClickListener(DropFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        HoldQueryTask holdQueryTask = new HoldQueryTask(this);
        owner.executeTask(holdQueryTask);
    }
}
