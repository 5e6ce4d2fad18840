package com.evnetra.htjy.android.events;

import com.c.a.b_2;

public final class SingletonHolder
{

	private static final b_2 instance = new b_2();

	public static b_2 getInstance()
	{
		return  instance;
	}

}
