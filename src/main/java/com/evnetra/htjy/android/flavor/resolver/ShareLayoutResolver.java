/*
 * Resolves two resources used by sharing screens: the Weibo screen layout and a grey logo
 * drawable. In both methods HtjyShu is the only flavor with its own resource, shu_weiboactivity
 * and shu_huilogo. Every other case and the default give weiboactivity and huilogo. The two
 * methods are independent and each reads the flavor itself, so they can be called in any order.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class ShareLayoutResolver extends FlavorResolver {

    /**
     * DaQing, JinShan and DaLian have no case here and reach the default, which returns
     * weiboactivity.
     */
    public static int getWeiboLayout(Context context) {
        AppFlavor flavor = getCurrentFlavor(context);
        int weiboRes;
        switch (flavor) {
            case HtjyHy: {
                weiboRes = R.layout.weiboactivity;
                break;
            }
            case HtjyShu: {
                weiboRes = R.layout.shu_weiboactivity;
                break;
            }
            case HtjySheQu: {
                weiboRes = R.layout.weiboactivity;
                break;
            }
            case HtnySheQu: {
                weiboRes = R.layout.weiboactivity;
                break;
            }
            case HtjyEmp: {
                weiboRes = R.layout.weiboactivity;
                break;
            }
            case HtYuChuan: {
                weiboRes = R.layout.weiboactivity;
                break;
            }
            default: {
                weiboRes = R.layout.weiboactivity;
                break;
            }
        }
        return weiboRes;
    }

    /**
     * This switch lists fewer flavors than getWeiboLayout and has no HtYuChuan case. Because the
     * default returns huilogo, HtYuChuan, DaQing, JinShan and DaLian still end up with huilogo.
     */
    public static int getGreyLogoResId(Context context) {
        AppFlavor flavor = getCurrentFlavor(context);
        int logoResId;
        switch (flavor) {
            case HtjyHy: {
                logoResId = R.drawable.huilogo;
                break;
            }
            case HtjyShu: {
                logoResId = R.drawable.shu_huilogo;
                break;
            }
            case HtjySheQu: {
                logoResId = R.drawable.huilogo;
                break;
            }
            case HtnySheQu: {
                logoResId = R.drawable.huilogo;
                break;
            }
            case HtjyEmp: {
                logoResId = R.drawable.huilogo;
                break;
            }
            default: {
                logoResId = R.drawable.huilogo;
                break;
            }
        }
        return logoResId;
    }
}
