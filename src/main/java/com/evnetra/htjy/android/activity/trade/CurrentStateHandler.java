/*
 * Handler that calls refreshState on CurrentState for any message, on the thread whose looper it
 * was built on.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

//每秒刷新市场状态和时间
class CurrentStateHandler extends Handler{
	CurrentStateHandler(CurrentState state){
		this.state = state;
	}
	final CurrentState state;
	@Override
	public void handleMessage(Message msg) {
		state.refreshState();
	}
}
