package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

class TradeRefreshHandler2 extends Handler{
	TradeRefreshHandler2(TradeActivity activity){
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
