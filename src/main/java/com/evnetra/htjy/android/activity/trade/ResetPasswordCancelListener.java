/*
 * Finishes the owning ForgetPasswordReset activity on click, leaving its result unset and sending
 * no reset request.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

/**
 * Click listener: Cancel.
 */
class ResetPasswordCancelListener implements View.OnClickListener {
    /**
     * Enclosing instance.
     */
    final ForgetPasswordReset owner;

    /**
     * Constructor.
     */
    ResetPasswordCancelListener(ForgetPasswordReset owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
