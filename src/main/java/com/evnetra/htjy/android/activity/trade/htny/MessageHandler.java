/*
 * Passes quote maps from the timer thread to TradeDropFragment on this handler's Looper thread;
 * code 1 casts obj and calls applyRefreshData, and any other code goes to Handler.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class MessageHandler extends Handler {
	final private TradeDropFragment owner;

	MessageHandler(TradeDropFragment outerClass) {
		this.owner = outerClass;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	        case 1:
	            
	            HashMap<String,String> refreshData = (HashMap<String,String>)msg.obj;
	            owner.applyRefreshData(refreshData);
	            
	            break;
	           
	        default:
	        	super.handleMessage(msg);
	    }
	}
}
