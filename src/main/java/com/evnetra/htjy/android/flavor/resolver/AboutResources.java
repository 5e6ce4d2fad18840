/*
 * Chooses the launcher icon and the app name string according to the build variant resolved from
 * the package name. Each method gets the flavor from FlavorResolver and switches on it. The
 * default branch covers any AppFlavor constant added without a case here.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class AboutResources extends FlavorResolver{
    /**
     * Most flavors map to their own large icon, while HtjySheQu and HtjyHy share ic_launcher, the
     * same as the default. For example, package com.evnetra.jinshan resolves to JinShan and
     * returns jinshan_ic_launcher_big. If FlavorResolver returns null, the switch throws
     * NullPointerException.
     */
    public static int getIconRes(Context c) {
        int iconRes ;

        AppFlavor appFlavor = getCurrentFlavor(c);
        switch (appFlavor) {
            case HtjySheQu:
                iconRes = R.drawable.ic_launcher;
            break;
            case HtnySheQu:
                iconRes = R.drawable.htny_ic_launcher_big;
                break;
            case HtjyShu:
                iconRes = R.drawable.shu_ic_launcher_big;
                break;
            case HtjyHy:
                iconRes = R.drawable.ic_launcher;
                break;
            case HtjyEmp:
                iconRes = R.drawable.emp_ic_launcher_big;
                break;
            case HtYuChuan:
                iconRes = R.drawable.ycdz_ic_launcher_big;
                break;
            case DaQing:
                iconRes = R.drawable.daqing_ic_launcher_big;
                break;
            case JinShan:
                iconRes = R.drawable.jinshan_ic_launcher_big;
                break;
            case DaLian:
                iconRes = R.drawable.dalian_ic_launcher_big;
                break;
            default:
                iconRes = R.drawable.ic_launcher;
        }
        return iconRes;
    }

    /**
     * Matches AppNameResolver.getAppNameRes case for case, so both return the same string for
     * every flavor; HtjySheQu and the default both use app_name.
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
