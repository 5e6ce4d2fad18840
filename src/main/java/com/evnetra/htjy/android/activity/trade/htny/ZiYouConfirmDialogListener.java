/*
 * Confirm handler for the owner's prompt: it dismisses the popup and calls fetchEntries. When the
 * checkbox is ticked, it commits TRADEPROMPT false and prompt style 1, the same keys
 * OrderConfirmDialogListener writes.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class ZiYouConfirmDialogListener implements View.OnClickListener {
	ZiYouConfirmDialogListener(BuildActivityMarketPriceFragmentZiYouZhaiPai outer) {
		this.owner = outer;
	}

	public void onClick(View paramView) {
		owner.confirmPanel.getPopup().dismiss();
		owner.fetchEntries();
		if (owner.confirmPanel.getPromptCheckBox().isChecked()) {
			SharedPreferences.Editor localEditor = owner.confirmPanel.getPrefsEditor();
			localEditor.putBoolean("TRADEPROMPT", false);
			localEditor.putInt("tishi_style_tradeprompt", 1);
			localEditor.commit();
		}
	}

	private BuildActivityMarketPriceFragmentZiYouZhaiPai owner;
}
