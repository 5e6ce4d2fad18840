/*
 * Takes the HashMap carried by each message, rebuilds the activity's rows from it and tells the
 * adapter to redraw; msg.what is not checked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class TradeRefreshHandler extends Handler
{
	final TradeActivity activity;
	
	TradeRefreshHandler(TradeActivity tradequotation)
	{
		this.activity = tradequotation;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		HashMap<String, String> response = (HashMap<String, String>)msg.obj;
		this.activity.rebuildItems(response);
		this.activity.adapter.notifyDataSetChanged();
	}
	
}
