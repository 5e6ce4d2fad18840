/*
 * Recomputes both stop-price labels whenever the price field gains or loses focus, using the buy
 * or sell formulas per buyMode. The result matches refreshStopPrices, and an empty price clears
 * the labels.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class PriceFocusListener implements View.OnFocusChangeListener {
    private final ConditionalOrderPanel panel;

    PriceFocusListener(ConditionalOrderPanel panel) {
        this.panel = panel;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (panel.buyMode) {
            panel.stopLossPriceText.setText(panel.getStopLossPriceBuy());
            panel.stopWinPriceText.setText(panel.getStopWinPriceBuy());
        } else {
            panel.stopLossPriceText.setText(panel.getStopLossPriceSell());
            panel.stopWinPriceText.setText(panel.getStopWinPriceSell());
        }
    }

}
