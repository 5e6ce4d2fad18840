/*
 * Wraps android.util.Log under a fixed tag. debugEnabled is private, false and never changed here,
 * so every info and error call writes nothing.
 */
package com.evnetra.htjy.android.activity.message;

import android.util.Log;

public class MessageLog {
	private static String logTag = "Htjy-message";

	private static boolean debugEnabled = false;

	public static void info(String msg) {
		info(msg, null);
	}

	/**
	 * The one-argument overloads pass a null Throwable, so only the message would be logged.
	 */
	public static void info(String msg, Throwable error) {
		if (debugEnabled) {
			Log.i(logTag, msg, error);
		}
	}

	public static void error(String msg) {
		error(msg, null);
	}

	public static void error(String msg, Throwable error) {
		if (debugEnabled) {
			Log.e(logTag, msg, error);
		}
	}
}
