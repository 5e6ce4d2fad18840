/*
 * Opens GSMainActivity for the task given by zuId, passing that id as an extra and waiting for a
 * result with request code 10000. The context has to be an Activity, because it is cast to one to
 * start the activity.
 */
package com.evnetra.htjy.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.zdygs.GSMainActivity;

class GsOpenClickListener implements View.OnClickListener {
    final PortraitPriceDetailView detailView;
    final Context context;
    final int zuId;

    GsOpenClickListener(PortraitPriceDetailView detailView, Context context, int zuId) {
        this.detailView = detailView;
        this.context = context;
        this.zuId = zuId;
    }

    @Override
    public void onClick(View view) {
        Intent gsMainIntent = new Intent(context, GSMainActivity.class);
        // The extra key is a string that the opened activity has to read with the same name.
        gsMainIntent.putExtra("QuickBuySaleActivity.ZU_ID", zuId);
        ((Activity)context).startActivityForResult(gsMainIntent, 10000);
    }
}
