/*
 * Calls updateMargin on the MarketPriceFragment after every edit of the watched text, whatever the
 * new content. The before-change and during-change callbacks are left empty.
 */
package com.evnetra.htjy.android.activity.trade;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入变化后更新保证金等信息的监听器。
 * 
 * @see MarketPriceFragment
 * 
 */
class TradeAmountWatcher
	implements TextWatcher
{

	final MarketPriceFragment	panel;

	TradeAmountWatcher(MarketPriceFragment panel)
	{
		this.panel = panel;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	public void afterTextChanged(Editable s)
	{
		panel.updateMargin();
	}

}
