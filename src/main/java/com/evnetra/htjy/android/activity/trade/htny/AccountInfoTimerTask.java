/*
 * On each timer tick, reloads the account values, then sends empty message 0 to the AccountInfo's
 * handler.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import java.util.TimerTask;

class AccountInfoTimerTask extends TimerTask {

	AccountInfo info;
	
	AccountInfoTimerTask(AccountInfo _info){
		this.info = _info;
	}
	
	@Override
	public void run() {
		this.info.loadAccountValues();
		this.info.handler.sendEmptyMessage(0);
	}
}
