/*
 * Builds the LoadingTaskRunner for the current flavor. Unlike the other resolvers, it returns a
 * newly constructed object rather than a class or a resource id. HtjyHy, HtjyShu and HtjySheQu get
 * their TradeHandler types. HtnySheQu, HtjyEmp, DaQing, JinShan and DaLian get their Welcome
 * types, and HtYuChuan gets WelcomePresenter. Any other flavor falls back to SheQuTradeHandler.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.app.Activity;

import com.evnetra.htjy.android.flavor.AppFlavor;
import com.evnetra.htjy.android.loading.DalianWelcome;
import com.evnetra.htjy.android.loading.DaqingWelcome;
import com.evnetra.htjy.android.loading.EmpWelcome;
import com.evnetra.htjy.android.loading.HtnyWelcome;
import com.evnetra.htjy.android.loading.HyTradeHandler;
import com.evnetra.htjy.android.loading.JinshanWelcome;
import com.evnetra.htjy.android.loading.LoadingTaskRunner;
import com.evnetra.htjy.android.loading.SheQuTradeHandler;
import com.evnetra.htjy.android.loading.ShuTradeHandler;
import com.evnetra.htjy.android.loading.WelcomePresenter;

public class TradeHandlerFactory extends FlavorResolver {

    /**
     * The same Activity serves as the Context for getCurrentFlavor and is handed to whichever
     * runner constructor is chosen. Each call builds a new runner, so two calls return two
     * distinct objects.
     */
    public static LoadingTaskRunner createTradeHandler(Activity activity){
        AppFlavor flavor = getCurrentFlavor(activity);
        LoadingTaskRunner loadingTaskRunner;

        switch (flavor) {
            case HtjyHy: {
                loadingTaskRunner = new HyTradeHandler(activity);
                break;
            }
            case HtjyShu: {
                loadingTaskRunner = new ShuTradeHandler(activity);
                break;
            }
            case HtjySheQu: {
                loadingTaskRunner = new SheQuTradeHandler(activity);
                break;
            }
            case HtnySheQu: {
                loadingTaskRunner = new HtnyWelcome(activity);
                break;
            }
            case HtjyEmp: {
                loadingTaskRunner = new EmpWelcome(activity);
                break;
            }
            case HtYuChuan: {
                loadingTaskRunner = new WelcomePresenter(activity);
                break;
            }
            case DaQing: {
                loadingTaskRunner = new DaqingWelcome(activity);
                break;
            }
            case JinShan: {
                loadingTaskRunner = new JinshanWelcome(activity);
                break;
            }
            case DaLian: {
                loadingTaskRunner = new DalianWelcome(activity);
                break;
            }
            default: {
                loadingTaskRunner = new SheQuTradeHandler(activity);
                break;
            }

        }
        return loadingTaskRunner;
    }

}
