/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): the sign-in answer, carrying the code that the
 * app trades for an access token.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Resp extends BaseResp {
        public String code;
    }
}
