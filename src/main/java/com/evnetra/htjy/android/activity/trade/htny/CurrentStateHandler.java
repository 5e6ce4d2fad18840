/*
 * Calls CurrentState.refreshState for every message it receives, whatever the message holds, on
 * the thread of the looper it is bound to.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

class CurrentStateHandler extends Handler {
	
	final CurrentState state;
	
	CurrentStateHandler(CurrentState state) {
		this.state = state;
	}

	@Override
	public void handleMessage(Message msg) {
		state.refreshState();
	}

}
