/*
 * Calls refreshQuotes on the MarketPriceFragment for messages whose what is 1 and ignores every
 * other code.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

/**
 * 用于处理刷新消息的Handler类。
 * 
 * @see MarketPriceFragment
 * 
 */
class TradeRefreshHandler
	extends Handler
{

	final MarketPriceFragment	panel;

	TradeRefreshHandler(MarketPriceFragment panel)
	{
		this.panel = panel;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what) {
			case 1: //刷新
			{
				panel.refreshQuotes();
				break;
			}
			default:
				break;
		}
	}

}
