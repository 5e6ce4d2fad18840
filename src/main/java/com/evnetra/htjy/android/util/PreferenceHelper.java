/*
 * Reads and writes typed values in one private SharedPreferences file chosen by name at
 * construction. The put methods write synchronously with commit and report success as a boolean,
 * turning any exception into false; the get methods return the default when the key is absent. The
 * Context parameters on the accessors are not used; every call goes to the file opened in the
 * constructor.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写本地设置的帮助类
 */
public class PreferenceHelper{

    /** 本地设置对象 */
    private SharedPreferences prefs;

    public PreferenceHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 本地设置是否已经有了指定的键
     *
     * @param key 键名
     * @return true代表有,false代表没有
     */
    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    /**
     * 生成K线图的管理的键名
     */
    public String klineRefreshKey(int commodityId, int klineType) {
        // Builds one key per commodity and K-line type, e.g. commodity 12, type 3 gives
        // "key_kline_last_refresh_time_12_3".
        return "key_kline_last_refresh_time_" + commodityId + "_" + klineType;
    }

    public int getInt(Context context, String key, int defValue) {
        // A value stored under the key with another type makes SharedPreferences throw
        // ClassCastException rather than return the default.
        return prefs.getInt(key, defValue);
    }

    public boolean putInt(Context context, String key, int value) {
        boolean success;
        SharedPreferences.Editor editor;
        try {
            editor = prefs.edit();
            editor.putInt(key, value);
            // commit blocks until the write finishes and returns false if it could not be saved.
            success = editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    public long getLong(Context context, String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean putLong(Context context, String key, long value) {
        boolean success;
        SharedPreferences.Editor editor;
        try {
            editor = prefs.edit();
            editor.putLong(key, value);
            success = editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public boolean putBoolean(Context context, String key, boolean value) {
        boolean success;
        SharedPreferences.Editor editor;
        try {
            editor = prefs.edit();
            editor.putBoolean(key, value);
            success = editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    public String getString(Context context, String key, String defValue) {
        // Returns defValue, which may be null, when the key is missing.
        return prefs.getString(key, defValue);
    }

    public boolean putString(Context context, String key, String value) {
        boolean success;
        SharedPreferences.Editor editor;
        try {
            editor = prefs.edit();
            editor.putString(key, value);
            success = editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
