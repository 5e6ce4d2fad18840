/*
 * Reloads the announcement list from its first page by calling loadFirstPage on the loader screen
 * when clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final PublicInfoLoader owner;

    ReloadClickListener(PublicInfoLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loadFirstPage();
    }
}
