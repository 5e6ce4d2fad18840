/*
 * Confirm button of the drop confirmation popup. It closes the popup and submits the order. If the
 * prompt box is ticked, it also saves TRADEPROMPT as false (the key TradeDropSubmitClickListener
 * reads) and tishi_style_tradeprompt as 1.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class TradeDropConfirmClickListener implements View.OnClickListener {
	private final TradeDropFragment owner;

	TradeDropConfirmClickListener(TradeDropFragment outerClass) {
		this.owner = outerClass;
	}

	@Override
	public void onClick(View v) {
		owner.confirmDialog.getPopup().dismiss();

		owner.submitOrder();

		if (owner.confirmDialog.getPromptCheckBox().isChecked()) {
			SharedPreferences.Editor editor = owner.confirmDialog.getPrefsEditor();
			editor.putBoolean("TRADEPROMPT", false);
			editor.putInt("tishi_style_tradeprompt", 1);
			editor.commit();

		}
	}
}
