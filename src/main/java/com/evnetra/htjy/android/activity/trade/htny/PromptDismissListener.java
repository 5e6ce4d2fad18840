/*
 * Closes the owner's prompt popup and refreshes its account data. If the popup's checkbox is
 * ticked, it also commits TRADEPROMPT as false, the key StopPriceConfirmListener reads to decide
 * whether to call submitStopOrder, together with a style value of 1.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class PromptDismissListener implements View.OnClickListener {

	final DropAppointPriceFragment owner;

	PromptDismissListener(final DropAppointPriceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.prompt.getPopup().dismiss();
		owner.refreshAccountData();
		if (owner.prompt.getPromptCheckBox().isChecked()) {
			SharedPreferences.Editor localEditor = owner.prompt
					.getPrefsEditor();
			localEditor.putBoolean("TRADEPROMPT", false);
			localEditor.putInt("tishi_style_tradeprompt", 1);
			localEditor.commit();
		}
	}
}
