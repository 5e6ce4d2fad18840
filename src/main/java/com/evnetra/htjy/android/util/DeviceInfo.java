/*
 * The device and app facts the telemetry report (network/request/RequestBuilder) and the about and
 * update checks send: API level, device model and the app's version name.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceInfo {

    public static String getApiLevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The manifest's versionName, or "" when the package lookup fails. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
