/*
 * Receives quote maps posted by the panel's refresh timer and passes them to onQuoteUpdate on the
 * handler's thread. Messages whose what is not 1 are ignored.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class QuoteUpdateHandler extends Handler {
	final TradeOrderPanel panel;

	QuoteUpdateHandler(TradeOrderPanel paramSubmitPanel) {
		this.panel = paramSubmitPanel;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			HashMap<String, String> quotes = (HashMap<String, String>) msg.obj;
			this.panel.onQuoteUpdate(quotes);
			break;
		default:
			break;
		}
	}
}
