/*
 * Resolves the main tab activity class for the current flavor. Almost every flavor maps to its own
 * class. The exceptions are HtnySheQu, which shares EmpMainTabActivity with HtjyEmp, and unlisted
 * flavors, which reuse SheQuMainTabActivity through the default branch.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.activity.DaLianMainTabActivity;
import com.evnetra.htjy.android.activity.DaQingMainTabActivity;
import com.evnetra.htjy.android.activity.EmpMainTabActivity;
import com.evnetra.htjy.android.activity.HyMainTabActivity;
import com.evnetra.htjy.android.activity.JinShanMainTabActivity;
import com.evnetra.htjy.android.activity.SheQuMainTabActivity;
import com.evnetra.htjy.android.activity.ShuMainTabActivity;
import com.evnetra.htjy.android.activity.YcdzMainTabActivity;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class MainTabActivityResolver extends FlavorResolver {

    public static Class<?> getMainTabActivity(Context context) {
        AppFlavor flavor = getCurrentFlavor(context);
        Class mainTabAC;
        switch (flavor) {
            case HtjyHy: {
                mainTabAC = HyMainTabActivity.class;
                break;
            }
            case HtjyShu: {
                mainTabAC = ShuMainTabActivity.class;
                break;
            }
            case HtjySheQu: {
                mainTabAC = SheQuMainTabActivity.class;
                break;
            }
            // HtnySheQu has no block of its own and falls through into the HtjyEmp block, so both
            // return EmpMainTabActivity. Giving HtnySheQu a separate block would split the two.
            case HtnySheQu:
            case HtjyEmp: {
                mainTabAC = EmpMainTabActivity.class;
                break;
            }
            case HtYuChuan: {
                mainTabAC = YcdzMainTabActivity.class;
                break;
            }
            case DaQing: {
                mainTabAC = DaQingMainTabActivity.class;
                break;
            }
            case JinShan: {
                mainTabAC = JinShanMainTabActivity.class;
                break;
            }
            case DaLian: {
                mainTabAC = DaLianMainTabActivity.class;
                break;
            }
            // Any flavor not named above lands here and gets the SheQu tab screen instead of an
            // error.
            default: {
                mainTabAC = SheQuMainTabActivity.class;
                break;
            }
        }
        return mainTabAC;
    }

}
