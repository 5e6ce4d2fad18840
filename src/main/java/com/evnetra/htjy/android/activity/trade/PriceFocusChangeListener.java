/*
 * Refreshes the two reference-price labels on the fragment whenever focus changes, so the
 * stop-loss and take-profit hints follow the current order direction.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

/**
 * 焦点变化时刷新止损、止盈参考价
 */
class PriceFocusChangeListener implements View.OnFocusChangeListener {
    PriceFocusChangeListener(AppointPriceFragment fragment) {
        this.fragment = fragment;
    }

    final AppointPriceFragment fragment;

    @Override
    public void onFocusChange(View view, boolean b) {
        // The focus flag is ignored, so both labels refresh on gaining and on losing focus.
        fragment.stopLosePriceText.setText(fragment.isLong ? fragment.getBuyTargetPrice() : fragment
                .getSellTargetPrice());
        fragment.stopWinPriceText.setText(fragment.isLong ? fragment.getStopWinPrice() : fragment.getStopLosePrice());
    }
}
