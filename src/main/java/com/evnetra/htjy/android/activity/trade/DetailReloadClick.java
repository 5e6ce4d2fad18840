/*
 * Clicking the reload view runs BankQueryDe's query method again.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class DetailReloadClick implements View.OnClickListener {
    final BankQueryDe activity;

    DetailReloadClick(BankQueryDe bankQueryDe) {
        this.activity = bankQueryDe;
    }

    @Override
    public void onClick(View v) {
        activity.query();
    }
}
