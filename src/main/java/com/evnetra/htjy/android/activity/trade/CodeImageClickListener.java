/*
 * Tapping the captcha image clears the typed code and fetches a fresh image through
 * LoginCodeFragment.refreshCode.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class CodeImageClickListener implements View.OnClickListener
{
    final LoginCodeFragment fragment;

    CodeImageClickListener(LoginCodeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.refreshCode();
    }
}
