/*
 * Keeps the take-profit section in step with its checkbox and the entered price. Checking opens
 * the section only when the price is present and numeric; otherwise both stop boxes are cleared
 * and a prompt is shown. Unchecking hides the section and clears it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.CompoundButton;

import com.evnetra.htjy.android.util.DialogUtil;

class StopEarnCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final ConditionalOrderPanel panel;

    StopEarnCheckListener(ConditionalOrderPanel panel) {
        this.panel = panel;
    }

    public void onCheckedChanged(CompoundButton btnView, boolean mode) {
        if (!mode) {
            // Nested setChecked(false) calls re-enter this listener, or StopLoseCheckListener,
            // only when a box actually changes state, so the recursion ends after one pass.
            if (panel.priceEdit.getText().toString().length() <= 0) {
                panel.stopEarnEnabled = false;
                panel.stopEarnLayout.setVisibility(View.INVISIBLE);
                panel.stopEarnCheck.setChecked(false);
                panel.stopLoseCheck.setChecked(false);
            } else {
                if (!DialogUtil.isNumeric(panel.priceEdit.getText().toString())) {
                    panel.stopEarnLayout.setVisibility(View.INVISIBLE);
                    panel.stopEarnCheck.setChecked(false);
                    panel.stopLoseCheck.setChecked(false);
                    DialogUtil.showMessage(panel.context, "请您输入价格");
                } else {
                    // With a valid price, the take-profit input and label are emptied, so a later
                    // submission sends "0" for it.
                    panel.stopEarnEnabled = false;
                    panel.stopEarnLayout.setVisibility(View.INVISIBLE);
                    panel.stopWinPriceText.setText(null);
                    panel.stopEarnEdit.setText(null);
                }
            }
        } else {
            // Checking without a price closes both sections and clears both boxes, which calls
            // this listener again with false.
            if (panel.priceEdit.getText().toString().length() <= 0) {
                panel.stopEarnLayout.setVisibility(View.INVISIBLE);
                panel.stopLoseLayout.setVisibility(View.INVISIBLE);
                panel.stopLoseCheck.setChecked(false);
                panel.stopEarnCheck.setChecked(false);
                DialogUtil.showMessage(panel.context, "请您输入价格");
            } else {
                if (!DialogUtil.isNumeric(panel.priceEdit.getText().toString())) {
                    panel.stopLoseLayout.setVisibility(View.INVISIBLE);
                    panel.stopEarnLayout.setVisibility(View.INVISIBLE);
                    panel.stopLoseCheck.setChecked(false);
                    panel.stopEarnCheck.setChecked(false);
                    DialogUtil.showMessage(panel.context, "价格必须为数字，请输入数字");
                } else {
                    // With a valid price: enable and show the section, compute both stop labels
                    // from the current price, and focus the take-profit input. setChecked(true) on
                    // a box that is already checked fires no callback.
                    panel.stopEarnEnabled = true;
                    panel.stopEarnCheck.setChecked(true);
                    panel.stopEarnLayout.setVisibility(View.VISIBLE);
                    panel.refreshStopPrices();
                    panel.stopEarnEdit.requestFocus();
                }
            }
        }
    }
}
