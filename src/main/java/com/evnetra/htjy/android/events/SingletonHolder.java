/*
 * Holds one EventBus, created when the class loads and returned by every getInstance call.
 */
package com.evnetra.htjy.android.events;

import org.greenrobot.eventbus.EventBus;

public final class SingletonHolder
{

	private static final EventBus instance = new EventBus();

	public static EventBus getInstance()
	{
		return  instance;
	}

}
