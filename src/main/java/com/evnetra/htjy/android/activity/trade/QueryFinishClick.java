/*
 * Finishes the BankQuery activity when its close view is clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QueryFinishClick implements View.OnClickListener {
    final BankQuery activity;

    QueryFinishClick(BankQuery bankQuery) {
        this.activity = bankQuery;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
