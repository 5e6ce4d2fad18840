/*
 * Mirrors the take-profit logic for the stop-loss checkbox. Checking opens the stop-loss section
 * only for a present, numeric price; otherwise both sections close, both boxes clear and a prompt
 * appears. Unchecking with a valid price hides the section and clears its input and label.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.CompoundButton;

import com.evnetra.htjy.android.util.DialogUtil;

class StopLoseCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final ConditionalOrderPanel panel;

    StopLoseCheckListener(ConditionalOrderPanel panel) {
        this.panel = panel;
    }

    public void onCheckedChanged(CompoundButton btnView, boolean mode) {
        if (!mode) {
            // Unchecking with no price closes both sections; clearing stopEarnCheck here re-enters
            // StopEarnCheckListener with false if that box was checked.
            if (panel.priceEdit.getText().toString().length() <= 0) {
                panel.stopLoseLayout.setVisibility(View.INVISIBLE);
                panel.stopEarnLayout.setVisibility(View.INVISIBLE);
                panel.stopLoseCheck.setChecked(false);
                panel.stopEarnCheck.setChecked(false);
            } else {
                // Unlike StopEarnCheckListener, a non-numeric price on uncheck closes both
                // sections and shows the digits-only message.
                if (!DialogUtil.isNumeric(panel.priceEdit.getText().toString())) {
                    panel.stopLoseLayout.setVisibility(View.INVISIBLE);
                    panel.stopEarnLayout.setVisibility(View.INVISIBLE);
                    panel.stopLoseCheck.setChecked(false);
                    panel.stopEarnCheck.setChecked(false);
                    DialogUtil.showMessage(panel.context, "价格必须为数字，请输入数字");
                } else {
                    panel.stopLoseEnabled = false;
                    panel.stopLoseCheck.setChecked(false);
                    panel.stopLoseLayout.setVisibility(View.INVISIBLE);
                    // An empty input makes SubmitOrderTask send "0" as the stop-loss value.
                    panel.stopLoseEdit.setText(null);
                    panel.stopLossPriceText.setText(null);
                }
            }
        } else {
            // Checking with no price resets both boxes; their listeners fire again only for boxes
            // whose state changes.
            if (panel.priceEdit.getText().toString().length() <= 0) {
                panel.stopLoseLayout.setVisibility(View.INVISIBLE);
                panel.stopEarnLayout.setVisibility(View.INVISIBLE);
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
                    // With a valid price: enable and show the section, refresh both stop labels
                    // from the current price, then focus the stop-loss input.
                    panel.stopLoseEnabled = true;
                    panel.stopLoseCheck.setChecked(true);
                    panel.stopLoseLayout.setVisibility(View.VISIBLE);
                    panel.refreshStopPrices();
                    panel.stopLoseEdit.requestFocus();
                }
            }
        }
    }
}
