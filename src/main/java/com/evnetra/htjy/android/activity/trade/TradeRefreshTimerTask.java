/*
 * Timer task that posts a message with what = 1 to TradeActivity's handler on each run, so that
 * message is handled on the handler's thread rather than the timer's.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Message;

import java.util.TimerTask;

class TradeRefreshTimerTask extends TimerTask{
	TradeRefreshTimerTask(TradeActivity activity){
		this.activity = activity;
	}
	final TradeActivity activity;

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}

}
