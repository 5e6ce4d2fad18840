/*
 * Runs on the timer thread: it builds a QuoteFetcher for the activity, computes profits and sends
 * the map to the activity's handler as message code 1. The list is then rebuilt on the handler's
 * thread.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Message;

import java.util.HashMap;
import java.util.TimerTask;

import com.evnetra.htjy.android.trade.QuoteFetcher;

class TradeRefreshTask extends TimerTask
{
	final TradeActivity activity;
	
	TradeRefreshTask(TradeActivity tradquotation)
	{
		this.activity = tradquotation;
	}
	
	@Override
	public void run()
	{
		QuoteFetcher quoteFetcher = new QuoteFetcher(this.activity.context);
		HashMap<String, String> response = quoteFetcher.computeProfits();
		Message message = new Message();
		message.what = 1;
		message.obj = response;
		this.activity.handler.sendMessage(message);
	}
	
}
