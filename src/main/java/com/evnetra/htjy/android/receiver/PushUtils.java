/*
 * Static helpers for push setup. They read a string from the app manifest's meta-data, store and
 * read the bind state in the default shared preferences under "bind_flag", and split
 * comma-separated text.
 */
package com.evnetra.htjy.android.receiver;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class PushUtils {
	
	public static String bindFlag = "";
	
	public static String getMetaData(Context context,
			String metaDataKey) {
		Bundle metaData = null;
		String apiKey = null;
		// Null is returned for null input, an unknown package, missing meta-data or a missing key.
		if (context == null || metaDataKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(metaDataKey);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return apiKey;
	}

	public static boolean isBound(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Only a stored "ok", in any letter case, counts as bound. A missing key reads as empty
		// and gives false.
		return "ok".equalsIgnoreCase(sp.getString("bind_flag", ""));
	}

	public static void setBound(Context context, boolean flag) {
		String bindStatus = flag ? "ok" : "not";
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("bind_flag", bindStatus);
        // commit writes synchronously, so isBound sees the new value as soon as this returns.
        editor.commit();
	}
	
	/**
	 * 用 , 分割后的list
	 * @param str
	 * @return
	 */
	public static List<String> splitComma(String str) {
		// Null or empty input gives null, not an empty list.
		if (str == null || str.equals("")) {
			return null;
		}
		List<String> ret = new ArrayList<String>();
		int pos = str.indexOf(',');
		while (pos != -1) {
			ret.add(str.substring(0, pos));
			str = str.substring(pos + 1);
			pos = str.indexOf(',');
		}
		// The text after the last comma is always added, so "a,,b" gives [a, "", b] and "a," gives
		// [a, ""].
		ret.add(str);
		return ret;
	}
}
