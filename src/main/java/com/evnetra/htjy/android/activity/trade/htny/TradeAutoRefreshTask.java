/*
 * A timer job that computes profits with a fresh QuoteFetcher on the timer thread. It posts the
 * resulting map to the activity's handler as message code 1, leaving all UI updates to that
 * handler.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Message;

import java.util.HashMap;
import java.util.TimerTask;

import com.evnetra.htjy.android.trade.QuoteFetcher;

class TradeAutoRefreshTask extends TimerTask
{
	final TradeActivity activity;
	
	TradeAutoRefreshTask(TradeActivity tradequotation)
	{
		this.activity = tradequotation;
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
