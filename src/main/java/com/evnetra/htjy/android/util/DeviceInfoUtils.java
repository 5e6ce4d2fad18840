/*
 * This device's identity as the share and sign-in code publishes it (ShareConfig): its id and its
 * name.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfoUtils {

    /** The device's Android id (Settings.Secure.ANDROID_ID). */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device's maker and model, such as "Google Pixel 7". */
    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
