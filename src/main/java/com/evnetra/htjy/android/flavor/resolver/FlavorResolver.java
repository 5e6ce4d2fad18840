/*
 * Determines the running build variant by matching the application's package name against the
 * markers stored in AppFlavor. It is the base of the resolver classes, which call getCurrentFlavor
 * and switch on the result to pick resources, activities and data sources.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.flavor.AppFlavor;

public class FlavorResolver {

    // The flavor is derived from the application's package name
    public static AppFlavor getCurrentFlavor(Context c) {
        // Stays null when no marker matches, and that null is what callers receive.
        AppFlavor theFlavor = null;

        String packageName = c.getPackageName();

        final String hyPackageMarker = AppFlavor.HtjyHy.getPackageMarker();
        final String shuPackageMarker = AppFlavor.HtjyShu.getPackageMarker();
        final String sqPackageMarker = AppFlavor.HtjySheQu.getPackageMarker();
        final String htnyPackageMarker = AppFlavor.HtnySheQu.getPackageMarker();
        final String empPackageMarker = AppFlavor.HtjyEmp.getPackageMarker();
        final String ycdzPackageMarker = AppFlavor.HtYuChuan.getPackageMarker();
        final String daqingPackageMarker = AppFlavor.DaQing.getPackageMarker();
        final String jinshanPackageMarker = AppFlavor.JinShan.getPackageMarker();
        final String dalianPackageMarker = AppFlavor.DaLian.getPackageMarker();

        // The checks run in this order and the first substring match wins. For example,
        // com.evnetra.htjy.shequ misses the hy and jlb markers and then matches shequ,
        // giving HtjySheQu. com.evnetra.htjy.android.test matches the hy marker on the first
        // check.
        if(packageName.contains(hyPackageMarker)) {
            theFlavor = AppFlavor.HtjyHy;
        } else if (packageName.contains(shuPackageMarker)) {
            theFlavor = AppFlavor.HtjyShu;
        } else if (packageName.contains(sqPackageMarker)) {
            theFlavor = AppFlavor.HtjySheQu;
        } else if (packageName.contains(htnyPackageMarker)) {
            theFlavor = AppFlavor.HtnySheQu;
        } else if (packageName.contains(empPackageMarker)) {
            theFlavor = AppFlavor.HtjyEmp;
        }else if (packageName.contains(ycdzPackageMarker)) {
            theFlavor = AppFlavor.HtYuChuan;
        }else if (packageName.contains(daqingPackageMarker)) {
            theFlavor = AppFlavor.DaQing;
        }else if (packageName.contains(jinshanPackageMarker)) {
            theFlavor = AppFlavor.JinShan;
        }else if (packageName.contains(dalianPackageMarker)) {
            theFlavor = AppFlavor.DaLian;
        }
        return theFlavor;
    }
}
