/*
 * Click listener that closes the TraderList screen by finishing that activity when its view is
 * tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class TraderListCloseClick implements View.OnClickListener {
    final TraderList list;

    TraderListCloseClick(TraderList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        list.finish();
    }
}
