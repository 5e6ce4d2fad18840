/*
 * Gives the layout resource id used for one row of the login list, chosen by app flavor. Only
 * HtjyHy gets its own layout, loginlist_child_item_hy. Every other named flavor, and the default
 * branch, return loginlist_child_item. The value is an int id from the generated R class, not an
 * inflated view.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class LayoutResolver extends FlavorResolver {

    /**
     * Each flavor has its own case even where the results match, so giving one flavor a different
     * row layout only means changing that case. For example, DaQing now resolves to
     * loginlist_child_item, the same value the default gives.
     */
    public static int getLoginItemLayout(Context context) {
        AppFlavor flavor = getCurrentFlavor(context);
        int layoutResId;
        switch (flavor) {
            case HtjyHy: {
                layoutResId = R.layout.loginlist_child_item_hy;
                break;
            }
            case HtjyShu: {
                layoutResId = R.layout.loginlist_child_item;
                break;
            }
            case HtjySheQu: {
                layoutResId = R.layout.loginlist_child_item;
                break;
            }
            case HtnySheQu: {
                layoutResId = R.layout.loginlist_child_item;
                break;
            }
            case HtjyEmp: {
                layoutResId = R.layout.loginlist_child_item;
                break;
            }
            case HtYuChuan: {
                layoutResId = R.layout.loginlist_child_item;
                break;
            }
            case DaQing: {
                layoutResId = R.layout.loginlist_child_item;
                break;
            }
            case JinShan: {
                layoutResId = R.layout.loginlist_child_item;
                break;
            }
            case DaLian: {
                layoutResId = R.layout.loginlist_child_item;
                break;
            }
            default: {
                layoutResId = R.layout.loginlist_child_item;
                break;
            }
        }
        return layoutResId;
    }
}
