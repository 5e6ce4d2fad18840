/*
 * Click listener that closes the VerifyPhone screen by finishing that activity when its view is
 * tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class VerifyPhoneCloseClickA implements View.OnClickListener {
    final VerifyPhone phone;

    VerifyPhoneCloseClickA(VerifyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        phone.finish();
    }
}
