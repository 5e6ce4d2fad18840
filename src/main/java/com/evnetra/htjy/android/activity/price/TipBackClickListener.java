/*
 * Click listener that runs TipClickActivity's normal back handling each time its view is tapped.
 */
package com.evnetra.htjy.android.activity.price;

import android.view.View;

class TipBackClickListener implements View.OnClickListener {

    final TipClickActivity activity;

    TipBackClickListener(TipClickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
