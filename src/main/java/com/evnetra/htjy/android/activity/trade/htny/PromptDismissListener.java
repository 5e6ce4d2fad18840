package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class PromptDismissListener implements View.OnClickListener {

	final AppointPriceFragment2 owner;

	PromptDismissListener(final AppointPriceFragment2 owner) {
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
