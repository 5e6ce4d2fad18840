/*
 * Click listener that resets the menu's pendingCount to noneState, the state MenuLoadTask needs
 * before it queries, and then calls loadData.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class MenuModeResetClick implements View.OnClickListener {
    final TradeActivityMenu menu;

    MenuModeResetClick(TradeActivityMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.pendingCount = menu.noneState;
        menu.loadData();
    }
}
