/*
 * Click listener on TradeActivityMenu that opens the Query screen, using the menu's context for
 * the explicit Intent.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

class QueryClick implements View.OnClickListener {
    final TradeActivityMenu menu;

    QueryClick(TradeActivityMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(menu.context, Query.class);
        menu.startActivity(intent);
    }
}
