/*
 * Timer task that runs on the timer's thread and builds a new QuoteFetcher on each run to compute
 * a map. It sends that map to the activity's messageHandler with what code 1, the code
 * QuickBuyQuoteHandler acts on.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Message;

import com.evnetra.htjy.android.trade.QuoteFetcher;

import java.util.HashMap;
import java.util.TimerTask;

class QuickBuyQuoteTimerTask extends TimerTask {

	final QuickBuySaleActivity activity;

	QuickBuyQuoteTimerTask(QuickBuySaleActivity quickActivity) {
		activity = quickActivity;
	}

	public void run() {
		QuoteFetcher demo = new QuoteFetcher(activity.context);
		HashMap quote = demo.computeProfits();
		Message msg = new Message();
		msg.what = 1;
		msg.obj = quote;
		activity.messageHandler.sendMessage(msg);
	}
}
