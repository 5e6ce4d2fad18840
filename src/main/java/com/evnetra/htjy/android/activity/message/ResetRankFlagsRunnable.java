package com.evnetra.htjy.android.activity.message;

class ResetRankFlagsRunnable implements Runnable {
	
	final RankListActivity activity;
	
	ResetRankFlagsRunnable(RankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.exitResetTask = null;
		activity.backPressCount = 0;
	}
	
}
