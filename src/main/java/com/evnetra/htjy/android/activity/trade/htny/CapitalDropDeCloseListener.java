/*
 * Click handler bound to one CapitalDropDe screen that calls finish on it, closing that detail
 * screen when tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CapitalDropDeCloseListener implements View.OnClickListener {
    final CapitalDropDe owner;

    CapitalDropDeCloseListener(CapitalDropDe capitalDropDe) {
        this.owner = capitalDropDe;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
