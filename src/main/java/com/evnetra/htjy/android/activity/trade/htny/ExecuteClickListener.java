/*
 * Switches the DropFragment to its first tab layout when tapped and changes no other state.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class ExecuteClickListener implements View.OnClickListener {
    final DropFragment owner;

    ExecuteClickListener(DropFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.showFirstTabLayout();
    }
}
