/*
 * Reports whether the current build variant is DaQing, JinShan or DaLian, the only flavors for
 * which it returns true. Every other flavor, including one added later without a case, falls to
 * false.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.flavor.AppFlavor;

public class SpecialFlavorChecker extends FlavorResolver{
    /**
     * Every branch overwrites the initial false. An unmatched package yields a null flavor, and
     * switching on it throws NullPointerException.
     */
    public static boolean isSpecialFlavor (Context c) {
        boolean isSpecialFlavor = false;

        AppFlavor appFlavor = getCurrentFlavor(c);
        switch (appFlavor) {
            case HtjySheQu:
                isSpecialFlavor = false;
                break;
            case HtnySheQu:
                isSpecialFlavor = false;
                break;
            case HtjyShu:
                isSpecialFlavor = false;
                break;
            case HtjyHy:
                isSpecialFlavor = false;
                break;
            case HtjyEmp:
                isSpecialFlavor = false;
                break;
            case HtYuChuan:
                isSpecialFlavor = false;
                break;
            case DaQing:
                isSpecialFlavor = true;
                break;
            case JinShan:
                isSpecialFlavor = true;
                break;
            case DaLian:
                isSpecialFlavor = true;
                break;
            default:
                isSpecialFlavor = false;
        }
        return isSpecialFlavor;
    }
}
