/*
 * Closes the GuaPaiActivity it was built with by calling finish on it whenever the view is tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GuaPaiActivity owner;

    BackClickListener(GuaPaiActivity owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
