/*
 * Starts authorization through the activity's ssoHandler and reports the outcome to a new instance
 * of that activity's inner AuthListener.
 */
package com.evnetra.htjy.android.activity.service;

/**
 * Tag:新浪微博授权
 */
class SinaWeiboLoginRunnable implements Runnable {
	final SinaWeiboLoginActivity activity;
	SinaWeiboLoginRunnable (SinaWeiboLoginActivity activity) {
		this.activity = activity;
	}
	public void run() {
		this.activity.ssoHandler.authorize(this.activity.new AuthListener());
	}
}
