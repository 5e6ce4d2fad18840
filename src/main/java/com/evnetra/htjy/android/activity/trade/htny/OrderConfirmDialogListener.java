/*
 * Handles the confirm button of the order prompt dialog: it closes the popup and submits the
 * order. When the prompt checkbox is ticked, it also commits TRADEPROMPT false, the key
 * OrderSubmitListener reads to decide whether to prompt.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class OrderConfirmDialogListener implements View.OnClickListener {
	final TradeOrderPanel panel;

	OrderConfirmDialogListener(TradeOrderPanel paramSubmitPanel) {
		this.panel = paramSubmitPanel;
	}

	public void onClick(View v) {
		this.panel.tipDialog.getPopup().dismiss();

		this.panel.submitOrder();
		if (this.panel.tipDialog.getPromptCheckBox().isChecked()) {
			SharedPreferences.Editor localEditor = this.panel.tipDialog.getPrefsEditor();
			localEditor.putBoolean("TRADEPROMPT", false);
			localEditor.putInt("tishi_style_tradeprompt", 1);
			localEditor.commit();
		}
	}
}
