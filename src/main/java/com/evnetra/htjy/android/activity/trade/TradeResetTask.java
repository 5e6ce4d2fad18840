/*
 * When run, clears TradeActivity's exitRunnable and resets its back-press count to zero.
 */
package com.evnetra.htjy.android.activity.trade;

class TradeResetTask implements Runnable{
	TradeResetTask(TradeActivity activity){
		this.activity = activity;
	}
	final TradeActivity activity;
	@Override
	public void run() {
		activity.exitRunnable = null;
		activity.backPressCount = 0;
	}
}
