/*
 * Back button on TradeActivityMenu: it finishes the menu and replaces the default exit animation
 * with push_up_inreturn, with no enter animation.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.R;

class MenuBackClick implements View.OnClickListener {
    final TradeActivityMenu menu;

    MenuBackClick(TradeActivityMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.finish();
        menu.overridePendingTransition(0, R.anim.push_up_inreturn);
    }
}
