/*
 * Closes the announcement detail screen by finishing its activity when the attached view is
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {
    final PublicInfoDetail owner;

    DetailCloseListener(PublicInfoDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
