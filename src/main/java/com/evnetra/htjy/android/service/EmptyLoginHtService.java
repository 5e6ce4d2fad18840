/*
 * Its login flow only broadcasts the service action, limited to this app's own package, then stops
 * the service at once.
 */
package com.evnetra.htjy.android.service;

import android.content.Intent;

public class EmptyLoginHtService extends AbstractLoginHtService {

	@Override
	public void startLoginFlow() {
		//发布广播，请求完整的广播接受者执行onReceiver
		Intent intent = new Intent();
        intent.setAction("cn.com.miya.action.service");
    	intent.setPackage(getPackageName());
    	this.sendBroadcast(intent);
		this.stopSelf();
	}

}
