/*
 * Stand-in for com.d.a.f, the obfuscated page-tracking entry of the Umeng analytics SDK, which no
 * registry serves (the base activities call f.b(this) in onResume and f.a(this) in onPause).
 * Analytics are not rebuilt: both calls report nothing.
 */
package com.d.a;

import android.content.Context;

public class f {

    /** A screen comes to the front (onResume). */
    public static void b(Context context) {
    }

    /** A screen leaves the front (onPause). */
    public static void a(Context context) {
    }
}
