/*
 * Supplies the string resource id for the service usage agreement text, with one string per named
 * flavor: hy, shu, shequ, htny, emp, ycdz, daqing, jinshan and dalian. Unlisted flavors fall back
 * to the shequ text, the same string HtjySheQu uses. The result is an int id from the generated R
 * class, so the caller must resolve it through a Context or view to get the actual text.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class DealTextIds extends FlavorResolver {
    /**
     * Every flavor named here has its own string. A flavor without its own case shows the shequ
     * text without any error being raised.
     */
    public static int getServiceUseDealResId(Context context) {
        AppFlavor flavor = getCurrentFlavor(context);
        int textId;
        switch (flavor) {
            case HtjyHy: {
                textId = R.string.service_use_deal_hy;
                break;
            }
            case HtjyShu: {
                textId = R.string.service_use_deal_shu;
                break;
            }
            case HtjySheQu: {
                textId = R.string.service_use_deal_shequ;
                break;
            }
            case HtnySheQu: {
                textId = R.string.service_use_deal_htny;
                break;
            }
            case HtjyEmp: {
                textId = R.string.service_use_deal_emp;
                break;
            }
            case HtYuChuan: {
                textId = R.string.service_use_deal_ycdz;
                break;
            }
            case DaQing: {
                textId = R.string.service_use_deal_daqing;
                break;
            }
            case JinShan: {
                textId = R.string.service_use_deal_jinshan;
                break;
            }
            case DaLian: {
                textId = R.string.service_use_deal_dalian;
                break;
            }
            default: {
                textId = R.string.service_use_deal_shequ;
                break;
            }
        }
        return textId;
    }
}
