/*
 * Screen sizes and dp/px conversions of the layouts that size their views in code.
 */
package com.evnetra.htjy.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Window;

public class DensityUtil {

    public static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** dp to whole pixels, rounded: 10 dp at density 1.5 gives 15. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * density(context) + 0.5f);
    }

    /** Pixels to dp: 15 px at density 1.5 gives 10. */
    public static float px2dp(Context context, float px) {
        return px / density(context);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Where the activity's visible window ends, counted from the top of the screen (status bar included). */
    public static int getWindowHeight(Activity activity) {
        return visibleFrame(activity).bottom;
    }

    public static int getStatusBarHeight(Activity activity) {
        return visibleFrame(activity).top;
    }

    /** The height between the status bar and the content view (a title bar, when there is one). */
    public static int getTitleBarHeight(Activity activity) {
        int contentTop = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        return Math.max(0, contentTop - getStatusBarHeight(activity));
    }

    private static Rect visibleFrame(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame;
    }
}
