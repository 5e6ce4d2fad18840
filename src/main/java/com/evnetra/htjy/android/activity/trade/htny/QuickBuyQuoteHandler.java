/*
 * Handler that passes each message with what code 1, whose obj is a quote map, to the activity's
 * refreshRange. It ignores messages with any other code.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class QuickBuyQuoteHandler extends Handler  {
	final QuickBuySaleActivity activity;

	QuickBuyQuoteHandler(
			QuickBuySaleActivity quickActivity) {
		activity = quickActivity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			HashMap quote = (HashMap) msg.obj;
			activity.refreshRange(quote);
		}
	}
}
