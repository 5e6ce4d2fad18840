/*
 * Base for services that start a login flow as soon as they are created.
 */
package com.evnetra.htjy.android.service;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;

public abstract class AbstractLoginHtService extends AsyncTaskService {

	protected MyApplication application;
	protected Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		this.appContext = this;
		this.application = (MyApplication) this.getApplication();
		// Runs last, so subclasses can already use appContext and application inside
		// startLoginFlow.
		this.startLoginFlow();
	}

	public abstract void startLoginFlow();
}
