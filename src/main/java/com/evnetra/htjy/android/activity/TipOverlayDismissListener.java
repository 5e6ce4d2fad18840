/*
 * Finishes the activity held by the overlay listener that installed it; it is set on the container
 * once the overlay is drawn, so it handles the second tap.
 */
package com.evnetra.htjy.android.activity;

import android.view.View;

class TipOverlayDismissListener implements View.OnClickListener {

    final TipTradeOverlayListener tipTradeOverlayListener;

    TipOverlayDismissListener(TipTradeOverlayListener tipTradeOverlayListener) {
        this.tipTradeOverlayListener = tipTradeOverlayListener;
    }

    public void onClick(View view) {
        tipTradeOverlayListener.activity.finish();
    }

}
