/*
 * Finishes the owning ForgetPassword activity on click, setting no result first, exactly as the
 * back listener does.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

/**
 * Click listener: Close.
 */
class ForgetPasswordCloseListener implements View.OnClickListener {
    /**
     * Enclosing instance.
     */
    final ForgetPassword owner;

    /**
     * Constructor.
     */
    ForgetPasswordCloseListener(ForgetPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
