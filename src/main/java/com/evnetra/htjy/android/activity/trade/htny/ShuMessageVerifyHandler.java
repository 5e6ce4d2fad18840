/*
 * Routes verification replies on the handler's thread. A message with what 0 hands its HashMap
 * payload to handleVerifyResult; other codes are ignored.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

class ShuMessageVerifyHandler extends Handler
{
	final ShuMessageVerify activity;
	
	ShuMessageVerifyHandler(ShuMessageVerify activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				this.activity.handleVerifyResult((HashMap<String, Object>)msg.obj);
				break;
		}
	}
	
}
