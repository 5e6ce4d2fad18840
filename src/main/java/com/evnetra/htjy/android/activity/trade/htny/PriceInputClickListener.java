/*
 * Moves the focus from the price box to the quantity box and asks for the soft keyboard on that
 * box.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

// 点击委托价格时, 聚焦数量输入框并显示键盘
class PriceInputClickListener implements View.OnClickListener {
    final BuildTradePanel panel;

    PriceInputClickListener(BuildTradePanel buildtradepanel) {
        panel = buildtradepanel;
    }

    @Override
    public void onClick(View view) {
        panel.quantityInput.requestFocus();
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputmethodmanager = (InputMethodManager) panel.quantityInput.getContext().getSystemService("input_method");
        inputmethodmanager.showSoftInput(panel.quantityInput, 0);
    }
}
