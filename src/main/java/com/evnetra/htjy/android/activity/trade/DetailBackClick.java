/*
 * Finishes the BankQueryDeDe activity when its back view is clicked, closing the single-record
 * view that DetailItemClick opens.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class DetailBackClick implements View.OnClickListener {
    final BankQueryDeDe activity;

    DetailBackClick(BankQueryDeDe bankQueryDeDe) {
        this.activity = bankQueryDeDe;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
