/*
 * Runs the activity's showCountText on the handler thread that RefreshTimerTask posts it to.
 */
package com.evnetra.htjy.android.activity.message;

class PostRefreshRunnable implements Runnable {
	
	final RefreshTimerTask task;
	
	PostRefreshRunnable(RefreshTimerTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.activity.showCountText();
	}

}
