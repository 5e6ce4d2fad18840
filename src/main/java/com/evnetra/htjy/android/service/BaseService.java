/*
 * Base service whose onBind returns null, so it can only be started, not bound.
 */
package com.evnetra.htjy.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
