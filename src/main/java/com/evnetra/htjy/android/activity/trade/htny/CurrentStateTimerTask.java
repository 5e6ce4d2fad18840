/*
 * On each timer tick, posts an empty message to the screen's uiHandler, so the refresh runs on the
 * handler's thread instead of the timer thread.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import java.util.TimerTask;

class CurrentStateTimerTask extends TimerTask {
	
	final CurrentState state;
	
	CurrentStateTimerTask(CurrentState state) {
		this.state = state;
	}

	@Override
	public void run() {
		state.uiHandler.sendEmptyMessage(0);
	}

}
