/*
 * Submit button handler that passes the click straight to the fragment's submitOrder method.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class GuaPingSubmitListener implements View.OnClickListener {
    private final GuaPingFragment fragment;

    GuaPingSubmitListener(GuaPingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitOrder();
    }
}
