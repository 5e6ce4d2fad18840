/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves: the answer to a
 * share request.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {
    public int errCode;
    public String errMsg;
}
