/*
 * Confirm handler for the quick-trade prompt. It closes the popup and shows the sell range when
 * isPickMode is set, or the buy range otherwise. When the prompt's checkbox is ticked it also
 * stores the prompt preferences.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

class QuickBuyPromptConfirmListener implements View.OnClickListener {
	final QuickBuySaleActivity activity;

	QuickBuyPromptConfirmListener(QuickBuySaleActivity quickActivity) {
		activity = quickActivity;
	}

	@Override
	public void onClick(View v) {
		activity.quickDialog.getPopup().dismiss();
		if (activity.isPickMode) {
			activity.showSellRange();
		} else {
			activity.showBuyRange();
		}
		// "don't show again" was checked
		if (activity.quickDialog.getPromptCheckBox().isChecked()) {
			SharedPreferences.Editor editor = activity.quickDialog.getPrefsEditor();
			// Both values are written through the same editor, and commit saves them
			// synchronously.
			editor.putBoolean("QUICKPROMPT", false);
			editor.putInt("tishi_style_quickprompt", 1);
			editor.commit();
		}
	}
}
