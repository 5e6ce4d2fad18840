/*
 * Cancel button handler for the code fragment: it finishes the hosting activity, closing the
 * fragment together with it.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class CodeCancelClickListener implements View.OnClickListener
{
    final LoginCodeFragment fragment;

    CodeCancelClickListener(LoginCodeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getActivity().finish();
    }
}
