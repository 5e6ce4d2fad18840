/*
 * Timer task that asks the service's trade service for metal info with argument 1.
 */
package com.evnetra.htjy.android.service;

import java.util.TimerTask;

/**
 * 定时更新的任务
 */
class RefreshTask extends TimerTask {

	final AutoRefreshService service;

	RefreshTask(AutoRefreshService service) {
		this.service = service;
	}

	public void run() {
		service.tradeService.requestMetalInfo(1);
	}

}
