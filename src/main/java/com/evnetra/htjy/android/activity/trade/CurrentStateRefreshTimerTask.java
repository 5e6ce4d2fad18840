/*
 * Timer callback that posts empty message 0 to timeHandler, so refreshState runs through the
 * handler, not on the timer thread.
 */
package com.evnetra.htjy.android.activity.trade;

import java.util.TimerTask;

//定时通知界面刷新
class CurrentStateRefreshTimerTask extends TimerTask{
	CurrentStateRefreshTimerTask(CurrentState state){
		this.state = state;
	}
	final CurrentState state;
	@Override
	public void run() {
		state.timeHandler.sendEmptyMessage(0);
	}
}
