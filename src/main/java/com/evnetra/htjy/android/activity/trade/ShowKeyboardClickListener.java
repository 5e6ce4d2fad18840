/*
 * Opens the soft keyboard for the fragment's quantity field when the bound view is tapped.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardClickListener implements View.OnClickListener {
    ShowKeyboardClickListener(AppointPriceFragment fragment) {
        this.fragment = fragment;
    }

    final AppointPriceFragment fragment;

    @Override
    public void onClick(View target) {
        // 先获得焦点，才能启动键盘
        fragment.quantityEdit.requestFocus();

        // 启动键盘
        InputMethodManager imm = (InputMethodManager) fragment.quantityEdit.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Flags 0 asks for a plain show, with neither the implicit nor the forced flag; the
        // manager comes from the quantity field's own context.
        imm.showSoftInput(fragment.quantityEdit, 0);
    }
}
