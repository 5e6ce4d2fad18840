/*
 * Click handler that closes the CapitalDrop screen it was created with by calling finish on it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CapitalDropCloseListener implements View.OnClickListener {
    final CapitalDrop owner;

    CapitalDropCloseListener(CapitalDrop capitalDrop) {
        owner = capitalDrop;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
