package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class ZiYouConfirmDialogListener implements View.OnClickListener {
	ZiYouConfirmDialogListener(BuildActivityMarketPriceFragmentZiYouZhaiPai outer) {
		this.owner = outer;
	}

	public void onClick(View paramView) {
		owner.confirmPanel.getDialog().dismiss();
		owner.fetchEntries();
		if (owner.confirmPanel.getNoPromptCheckBox().isChecked()) {
			SharedPreferences.Editor localEditor = owner.confirmPanel.getPreferenceEditor();
			localEditor.putBoolean("TRADEPROMPT", false);
			localEditor.putInt("tishi_style_tradeprompt", 1);
			localEditor.commit();
		}
	}

	private BuildActivityMarketPriceFragmentZiYouZhaiPai owner;
}
