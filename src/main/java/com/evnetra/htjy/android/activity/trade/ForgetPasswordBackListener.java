/*
 * Closes the owning ForgetPassword screen on click by calling finish, without setting a result or
 * asking for confirmation.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

/**
 * Click listener: Back.
 */
class ForgetPasswordBackListener implements View.OnClickListener {
    /**
     * Enclosing instance.
     */
    final ForgetPassword owner;

    /**
     * Constructor.
     */
    ForgetPasswordBackListener(ForgetPassword owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
