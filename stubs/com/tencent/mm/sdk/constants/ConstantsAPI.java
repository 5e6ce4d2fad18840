/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves: the request types
 * that WeChat hands to an app's WXEntryActivity.
 */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_GETMESSAGE_FROM_WX = 3;
    int COMMAND_SHOWMESSAGE_FROM_WX = 4;
}
