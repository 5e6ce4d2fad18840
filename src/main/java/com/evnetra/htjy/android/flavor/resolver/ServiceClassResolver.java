/*
 * Chooses which login service class to run for the current app flavor. HtjyHy, HtjyEmp and
 * HtYuChuan map to EmptyLoginHtService. HtjyShu, HtjySheQu and HtnySheQu map to
 * NormalLoginHtService, and so does the default branch, so DaQing, JinShan, DaLian and any other
 * unlisted flavor also fall back to it.
 */
package com.evnetra.htjy.android.flavor.resolver;

import android.content.Context;

import com.evnetra.htjy.android.flavor.AppFlavor;
import com.evnetra.htjy.android.service.EmptyLoginHtService;
import com.evnetra.htjy.android.service.NormalLoginHtService;

public class ServiceClassResolver extends FlavorResolver {

    /**
     * If getCurrentFlavor returned null, switching on it would throw NullPointerException before
     * any branch runs, so no fallback class would be returned.
     */
    public static Class<?> getLoginService(Context context) {
        AppFlavor flavor = getCurrentFlavor(context);
        Class<?> serviceClass;
        switch (flavor) {
            case HtjyHy: {
                serviceClass = EmptyLoginHtService.class;
                break;
            }
            case HtjyShu: {
                serviceClass = NormalLoginHtService.class;
                break;
            }
            case HtjySheQu: {
                serviceClass = NormalLoginHtService.class;
                break;
            }
            case HtnySheQu: {
                serviceClass = NormalLoginHtService.class;
                break;
            }
            case HtjyEmp: {
                serviceClass = EmptyLoginHtService.class;
                break;
            }
            case HtYuChuan: {
                serviceClass = EmptyLoginHtService.class;
                break;
            }
            default: {
                serviceClass = NormalLoginHtService.class;
                break;
            }
        }
        return serviceClass;
    }

}
