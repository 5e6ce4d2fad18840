/*
 * Opens the StuffInfo screen from the trade menu, using the menu's stored context.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

class StuffInfoClick implements View.OnClickListener {
    final TradeActivityMenu menu;

    StuffInfoClick(TradeActivityMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.startActivity(new Intent(menu.context, StuffInfo.class));
    }
}
