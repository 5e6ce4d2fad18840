/*
 * Handler that ignores the message contents: for any message it reloads the activity's items and
 * then notifies the adapter, so the list redraws with the new data on the handler's thread.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

class TradeActivityRefreshHandler extends Handler{
	TradeActivityRefreshHandler(TradeActivity activity){
		this.activity = activity;
	}
	final TradeActivity activity;
	@Override
	public void handleMessage(Message msg)
	{
				
		activity.loadItems();
		activity.adapter.notifyDataSetChanged();
	}
}
