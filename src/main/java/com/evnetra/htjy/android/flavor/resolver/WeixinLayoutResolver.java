/*
 * Returns the layout resource for the Weixin sharing screen by flavor. HtjyShu gets
 * shu_weixinactivity, and HtjyEmp and HtYuChuan share emp_weixinactivity. HtjyHy, HtjySheQu,
 * HtnySheQu and any flavor reaching the default get weixinactivity.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class WeixinLayoutResolver extends FlavorResolver {

    /**
     * Here HtnySheQu does not follow HtjyEmp, unlike in MainTabActivityResolver where the two
     * share a class. HtnySheQu gets weixinactivity while HtjyEmp gets emp_weixinactivity.
     */
    public static int getWeixinLayout(Context context) {
        AppFlavor flavor = getCurrentFlavor(context);
        int weixinRes;
        switch (flavor) {
            case HtjyHy: {
                weixinRes = R.layout.weixinactivity;
                break;
            }
            case HtjyShu: {
                weixinRes = R.layout.shu_weixinactivity;
                break;
            }
            case HtjySheQu: {
                weixinRes = R.layout.weixinactivity;
                break;
            }
            case HtnySheQu: {
                weixinRes = R.layout.weixinactivity;
                break;
            }
            case HtjyEmp: {
                weixinRes = R.layout.emp_weixinactivity;
                break;
            }
            case HtYuChuan: {
                weixinRes = R.layout.emp_weixinactivity;
                break;
            }
            default: {
                weixinRes = R.layout.weixinactivity;
                break;
            }
        }
        return weixinRes;
    }
}
