/*
 * Stand-in for com.baidu.frontia.FrontiaApplication, the application base class of the Baidu
 * Frontia/push SDK, which no registry serves. The SDK's own start-up work is a push service this
 * build does not rebuild, so the stand-in is the plain android.app.Application it extends.
 */
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
