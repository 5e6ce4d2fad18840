/*
 * Click listener that asks the system to lock PriceDetailActivity into portrait orientation, which
 * may recreate the activity if it is in landscape.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.pm.ActivityInfo;
import android.view.View;

class PortraitClickListener implements View.OnClickListener {

    final PriceDetailActivity activity;

    PortraitClickListener(PriceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
