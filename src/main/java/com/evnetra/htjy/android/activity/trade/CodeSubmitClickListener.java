/*
 * Confirm button handler that calls the fragment's submit, which reads the password and starts the
 * login on a separate thread.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class CodeSubmitClickListener implements View.OnClickListener
{
    final LoginCodeFragment fragment;

    CodeSubmitClickListener(LoginCodeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        this.fragment.submit();
    }
}
