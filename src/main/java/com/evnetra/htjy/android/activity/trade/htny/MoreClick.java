/*
 * Click listener that opens More from TradeActivityMenu with request code 1, so the menu gets
 * More's result in onActivityResult.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

class MoreClick implements View.OnClickListener {
    final TradeActivityMenu menu;

    MoreClick(TradeActivityMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(menu.context, More.class);
        menu.startActivityForResult(intent, 1);
    }
}
