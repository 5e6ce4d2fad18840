/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk): the share handle.
 */
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
