/*
 * Click handler bound to one CapitalDealDe screen that calls finish on it, closing that detail
 * screen when tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CapitalDealDeCloseListener implements View.OnClickListener {
    final CapitalDealDe owner;

    CapitalDealDeCloseListener(CapitalDealDe capitalDealDe) {
        this.owner = capitalDealDe;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
