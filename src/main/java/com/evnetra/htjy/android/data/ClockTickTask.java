/*
 * Each tick adds one second to the shared calendar and publishes it as the server time.
 */
package com.evnetra.htjy.android.data;

import java.util.Calendar;
import java.util.TimerTask;

class ClockTickTask extends TimerTask {
	final HeartBeatClient owner;

	ClockTickTask(HeartBeatClient heartBeatClient) {
		this.owner = heartBeatClient;
	}


	@Override
	public void run() {
		this.owner.calendar.add(Calendar.SECOND, 1);
		this.owner.app.getSession().setServerTime(this.owner.calendar.getTimeInMillis());
	}
}
