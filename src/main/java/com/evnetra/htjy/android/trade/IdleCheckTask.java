/*
 * Ticks once per second on the manager's Timer thread, decrementing its remainingSeconds; on
 * reaching zero it cancels both timer and task so ticking stops, then broadcasts TIMEOUT.
 */
package com.evnetra.htjy.android.trade;

import android.content.Intent;

import java.util.TimerTask;

/**
 * 空闲时间检测
 * 
 */
class IdleCheckTask extends TimerTask {
	final TimeoutManager manager;

	IdleCheckTask(TimeoutManager timeoutManager) {
		this.manager = timeoutManager;
	}

	@Override
	public void run() {
		synchronized (manager) {
			manager.remainingSeconds--;
			if (manager.remainingSeconds < 1) {
				manager.timer.cancel();
				manager.idleTask.cancel();
				Intent intent = new Intent();
				intent.setAction("TIMEOUT");
				manager.context.sendBroadcast(intent);
			}
		}
	}
}
