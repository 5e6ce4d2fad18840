/*
 * Click listener on TradeActivityMenu that opens BuildActivity, using the menu's context for the
 * explicit Intent and starting it from the menu.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

class BuildClick implements View.OnClickListener {
    final TradeActivityMenu menu;

    BuildClick(TradeActivityMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(menu.context, BuildActivity.class);
        menu.startActivity(intent);
    }
}
