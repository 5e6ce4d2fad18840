/*
 * Click listener that closes the VerifyPhone screen by finishing that activity when its view is
 * tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class VerifyPhoneCloseClickB implements View.OnClickListener {
    final VerifyPhone phone;

    VerifyPhoneCloseClickB(VerifyPhone phone) {
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        phone.finish();
    }
}
