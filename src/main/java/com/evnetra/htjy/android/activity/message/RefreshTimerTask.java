package com.evnetra.htjy.android.activity.message;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	
	final RankListActivity activity;
	
	RefreshTimerTask(RankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// TimerTask runs on the timer's own thread, so posting moves the refresh work onto the
		// handler's thread.
		activity.handler.post(new PostRefreshRunnable(this));
	}
	
}
