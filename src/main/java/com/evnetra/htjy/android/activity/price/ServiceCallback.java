/*
 * Updates PriceActivity from the KLineRequest result. Success hides the loading and error views,
 * shows the list, builds the price list and starts PriceService. Failure hides loading and the
 * list and shows the error view.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.sync.tasks.KLineRequest;
import com.evnetra.htjy.android.service.PriceService;

class ServiceCallback implements KLineRequest.LoadCallback {
    final PriceActivity activity;

    ServiceCallback(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.loadingView.setVisibility(View.GONE);
        activity.loadFailedView.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        // A failure while building the list is printed and swallowed, so PriceService still
        // starts.
        try {
            activity.setupPriceList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.startService(new Intent(activity.context, PriceService.class));
    }

    @Override
    public void onFailure() {
        activity.loadingView.setVisibility(View.GONE);
        activity.loadFailedView.setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
    }
}
