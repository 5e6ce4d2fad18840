/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat's answer to a request, with its
 * result code.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
