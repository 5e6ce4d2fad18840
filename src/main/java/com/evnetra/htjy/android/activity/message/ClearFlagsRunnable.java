/*
 * Drops the activity's reference to this pending runnable and resets its back-press counter to
 * zero.
 */
package com.evnetra.htjy.android.activity.message;

class ClearFlagsRunnable implements Runnable {
	
	final MessageActivity activity;
	
	ClearFlagsRunnable(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.exitRunnable = null;
		activity.backPressCount = 0;
	}

}
