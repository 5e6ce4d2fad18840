/*
 * Maps the current build variant to its app-name string resource, using app_name for HtjySheQu and
 * as the fallback. The flavor comes from FlavorResolver's package-name match.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class AppNameResolver extends FlavorResolver {

    /**
     * For example, package com.evnetra.dalian resolves to DaLian and returns
     * app_name_dalian. A package that matches no marker gives a null flavor, and switching on it
     * throws NullPointerException before any case runs.
     */
    public static int getAppNameRes (Context c) {
        int nameRes;

        AppFlavor appFlavor = getCurrentFlavor(c);
        switch (appFlavor) {
            case HtjySheQu:
                nameRes = R.string.app_name;
                break;
            case HtnySheQu:
                nameRes = R.string.app_name_htny;
                break;
            case HtjyShu:
                nameRes = R.string.app_name_shu;
                break;
            case HtjyHy:
                nameRes = R.string.app_name_hy;
                break;
            case HtjyEmp:
                nameRes = R.string.app_name_emp;
                break;
            case HtYuChuan:
                nameRes = R.string.app_name_ycdz;
                break;
            case DaQing:
                nameRes = R.string.app_name_daqing;
                break;
            case JinShan:
                nameRes = R.string.app_name_jinshan;
                break;
            case DaLian:
                nameRes = R.string.app_name_dalian;
                break;
            default:
                nameRes = R.string.app_name;
        }
        return nameRes;
    }
}
