/*
 * Picks the quick buy and sell activity class from two inputs, the app flavor and an index.
 * HtjyHy, HtjyShu, HtjySheQu and the default always get the trade package QuickBuySaleActivity and
 * never look at the index. The six flavors HtnySheQu, HtjyEmp, HtYuChuan, DaQing, JinShan and
 * DaLian choose by index instead.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.activity.trade.QuickBuySaleActivity;
import com.evnetra.htjy.android.activity.trade.htny.QuickBuySaleActivityZiYouZhaiPai;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class QuickBuyActivityResolver extends FlavorResolver {
    /**
     * index is read only for the htny-group flavors, and it is not range-checked, so any int is
     * accepted.
     */
    public static Class<?> getQuickBuySaleActivity(Context context, int index) {
        AppFlavor flavor = getCurrentFlavor(context);
        Class activityClass;
        switch (flavor) {
            case HtjyHy: {
                activityClass = QuickBuySaleActivity.class;
                break;
            }
            case HtjyShu: {
                activityClass = QuickBuySaleActivity.class;
                break;
            }
            case HtjySheQu: {
                activityClass = QuickBuySaleActivity.class;
                break;
            }
            case HtnySheQu:
            case HtjyEmp:
            case HtYuChuan:
            case DaQing:
            case JinShan:
            case DaLian:{
                // Only index 4 selects QuickBuySaleActivityZiYouZhaiPai. Indexes 2 and 5, and
                // every other value such as 0 or -1, give the htny QuickBuySaleActivity.
                switch (index) {
                    case 2:
                    case 5: {
                        activityClass = com.evnetra.htjy.android.activity.trade.htny.QuickBuySaleActivity.class;
                        break;
                    }
                    case 4: {
                        activityClass = QuickBuySaleActivityZiYouZhaiPai.class;
                        break;
                    }
                    default: {
                        activityClass = com.evnetra.htjy.android.activity.trade.htny.QuickBuySaleActivity.class;
                        break;
                    }
                }
                // This break ends the outer case. Without it, control would fall into the default
                // block and overwrite the choice with the trade package QuickBuySaleActivity.
                break;
            }
            default: {
                activityClass = QuickBuySaleActivity.class;
                break;
            }
        }
        return activityClass;
    }
}
