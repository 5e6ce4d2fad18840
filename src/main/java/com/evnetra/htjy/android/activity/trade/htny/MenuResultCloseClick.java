/*
 * Click listener that sets result code 1 and then finishes TradeActivityMenu; the activity that
 * started it receives that code in onActivityResult.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class MenuResultCloseClick implements View.OnClickListener {
    final TradeActivityMenu menu;

    MenuResultCloseClick(TradeActivityMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.setResult(1);
        menu.finish();
    }
}
