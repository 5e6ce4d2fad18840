/*
 * Click listener on TradeActivityMenu that opens GuaPaiActivity, using the menu's context for the
 * explicit Intent and starting it from the menu.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

class GuaPaiClick implements View.OnClickListener {
    final TradeActivityMenu menu;

    GuaPaiClick(TradeActivityMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(menu.context, GuaPaiActivity.class);
        menu.startActivity(intent);
    }
}
