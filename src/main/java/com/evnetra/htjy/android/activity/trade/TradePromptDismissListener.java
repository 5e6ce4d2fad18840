/*
 * Closes the confirm dialog's popup and submits the order. If the prompt box is ticked, it also
 * saves TRADEPROMPT as false and tishi_style_tradeprompt as 1 through the dialog's prefs editor.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 当显示了交易对话框后会用到的关闭侦听器。<br/>
 * 该类将在关闭确认对话框时提交订单
 * 
 * @see MarketPriceFragment
 * 
 */
class TradePromptDismissListener
	implements OnClickListener
{

	final MarketPriceFragment	panel;

	TradePromptDismissListener(MarketPriceFragment panel)
	{
		this.panel = panel;
	}

	public void onClick(View v)
	{
		panel.dialog.getPopup().dismiss();
		panel.submitOrder();
		// The order is submitted before the setting is saved, so ticking the box changes only
		// later orders.
		if (panel.dialog.getPromptCheckBox().isChecked()) {
			SharedPreferences.Editor editor = panel.dialog.getPrefsEditor();
			editor.putBoolean("TRADEPROMPT",
				false);
			editor.putInt("tishi_style_tradeprompt", 1);
			editor.commit();

		}

	}

}
