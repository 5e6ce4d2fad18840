/*
 * Picks the guide activity class for the current build variant, one class per flavor, so callers
 * can build an Intent from it. The flavor comes from FlavorResolver matching the package name.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.activity.DaLianGuideActivity;
import com.evnetra.htjy.android.activity.DaQingGuideActivity;
import com.evnetra.htjy.android.activity.EmpGuideActivity;
import com.evnetra.htjy.android.activity.HtnyGuideActivity;
import com.evnetra.htjy.android.activity.HyGuideActivity;
import com.evnetra.htjy.android.activity.JinShanGuideActivity;
import com.evnetra.htjy.android.activity.SheQuGuideActivity;
import com.evnetra.htjy.android.activity.ShuGuideActivity;
import com.evnetra.htjy.android.activity.YcdzGuideActivity;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class HomeActivityResolver extends FlavorResolver{

    /**
     * The default is reached only by a flavor without a case and falls back to SheQuGuideActivity,
     * the same class as HtjySheQu. For example, com.evnetra.ycdz resolves to HtYuChuan and
     * returns YcdzGuideActivity. An unmatched package gives a null flavor, and the switch throws
     * NullPointerException.
     */
    public static Class<?> getGuideActivity (Context c) {
        Class<?> guideActivity;

        AppFlavor currentFlavor = getCurrentFlavor(c);
        switch (currentFlavor) {
            case HtjyHy:
                guideActivity = HyGuideActivity.class;
                break;
            case HtjyShu:
                guideActivity = ShuGuideActivity.class;
                break;
            case HtjySheQu:
                guideActivity = SheQuGuideActivity.class;
                break;
            case HtnySheQu:
                guideActivity = HtnyGuideActivity.class;
                break;
            case HtjyEmp:
                guideActivity = EmpGuideActivity.class;
                break;
            case HtYuChuan:
                guideActivity = YcdzGuideActivity.class;
                break;
            case DaQing:
                guideActivity = DaQingGuideActivity.class;
                break;
            case JinShan:
                guideActivity = JinShanGuideActivity.class;
                break;
            case DaLian:
                guideActivity = DaLianGuideActivity.class;
                break;
            default:
                guideActivity = SheQuGuideActivity.class;
        }
        return guideActivity;
    }
}
