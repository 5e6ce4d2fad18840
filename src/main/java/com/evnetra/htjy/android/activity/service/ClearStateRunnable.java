/*
 * Resets the activity's back-press tracking by dropping the pending exit runnable reference and
 * setting the press count back to zero.
 */
package com.evnetra.htjy.android.activity.service;

class ClearStateRunnable implements Runnable {
	private final AbstractServiceActivity activity;

	ClearStateRunnable(AbstractServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitRunnable = null;
		activity.backPressCount = 0;
	}
}
