/*
 * Returns the current login's trade account from whichever trade object the build variant uses.
 * HtjySheQu, HtjyShu, HtjyHy and the default read the common trade; all other flavors read the Ny
 * trade.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.flavor.AppFlavor;

public class AppDataResolver extends FlavorResolver{

    /**
     * For example, package com.evnetra.daqing resolves to DaQing and reads
     * getNyTrade().getConfig().getCurrent(). A null flavor from an unmatched package makes the switch throw
     * NullPointerException.
     */
    public static TradeAccount getUserData (Context c) {
        TradeAccount account;

        AppFlavor appFlavor = getCurrentFlavor(c);
        // The cast requires the application object to be MyApplication; any other type throws
        // ClassCastException.
        MyApplication app = (MyApplication) c.getApplicationContext();

        switch (appFlavor) {
            case HtjySheQu:
                account = app.getCommonTrade().getCurrent();
                break;
            case HtnySheQu:
                account = app.getNyTrade().getConfig().getCurrent();
                break;
            case HtjyShu:
                account = app.getCommonTrade().getCurrent();
                break;
            case HtjyHy:
                account = app.getCommonTrade().getCurrent();
                break;
            case HtjyEmp:
                account = app.getNyTrade().getConfig().getCurrent();
                break;
            case HtYuChuan:
                account = app.getNyTrade().getConfig().getCurrent();
                break;
            case DaQing:
                account = app.getNyTrade().getConfig().getCurrent();
                break;
            case JinShan:
                account = app.getNyTrade().getConfig().getCurrent();
                break;
            case DaLian:
                account = app.getNyTrade().getConfig().getCurrent();
                break;
            default:
                account = app.getCommonTrade().getCurrent();
        }
        return account;
    }
}
