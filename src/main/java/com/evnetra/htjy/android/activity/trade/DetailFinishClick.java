/*
 * Finishes the BankQueryDe record-list activity when its close view is clicked, leaving the screen
 * that QueryTask opened.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class DetailFinishClick implements View.OnClickListener {
    final BankQueryDe activity;

    DetailFinishClick(BankQueryDe bankQueryDe) {
        this.activity = bankQueryDe;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
