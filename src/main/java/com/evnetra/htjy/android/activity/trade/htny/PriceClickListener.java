/*
 * When the price field is clicked, moves focus to the amount field and asks the input method
 * service to show the soft keyboard for it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PriceClickListener implements View.OnClickListener {
    private final ConditionalOrderPanel panel;

    PriceClickListener(ConditionalOrderPanel panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        panel.amountEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) panel.amountEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(panel.amountEdit, 0);
    }
}
