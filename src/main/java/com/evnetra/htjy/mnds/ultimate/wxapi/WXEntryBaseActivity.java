/*
 * Receives WeChat SDK callbacks for login. onCreate builds the IWXAPI with the app id in
 * ShareConfig.secondValue and passes the launching intent to handleIntent, which calls back onReq
 * or onResp on this activity. A successful response with no transaction is read as an auth code
 * and sent to WeChatTokenLoader's TokenTask to exchange for an access token. Cancel, denial and
 * unknown error codes show a toast and close the activity. sendUnionIdAndFinish broadcasts a union
 * ID to a listener and then closes.
 */
package com.evnetra.htjy.mnds.ultimate.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.activity.message.MessageLog;
import com.evnetra.htjy.android.activity.service.ShareConfig;
import com.evnetra.htjy.android.activity.service.WeChatTokenLoader;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate; onNewIntent uses it and needs onCreate to have run first.
     */
    protected IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通过WXAPIFactory工厂获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, ShareConfig.secondValue, false);

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stores the new intent so that later getIntent calls return it rather than the one that
        // first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged; nothing else is done with them.
        switch (req.getType()){
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                MessageLog.info("WXEntry======COMMAND_GETMESSAGE_FROM_WX");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                MessageLog.info("WXEntry======COMMAND_SHOWMESSAGE_FROM_WX");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        MessageLog.info("WXEntry======respresp");

        //	如果当前App是登录，则处理登录信息
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // A null transaction is treated as a login reply and cast to SendAuth.Resp. If the
                // code is null, no token request is sent and the activity is not finished here.
                if (resp.transaction == null) {
                    String code = ((SendAuth.Resp)resp).code;
                    System.out.println("appid---"+ShareConfig.secondValue);

                    if (code != null) {
                        WeChatTokenLoader tokenloader = new WeChatTokenLoader(WXEntryBaseActivity.this);
                        // The query string carries the app id, ShareConfig.thirdValue as the
                        // secret, the auth code and grant_type=authorization_code, joined by plain
                        // string concatenation.
                        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                                + ShareConfig.secondValue
                                + "&secret="
                                + ShareConfig.thirdValue
                                + "&code=" + code + "&grant_type=authorization_code";
                        // 用code换取access_token
                        tokenloader.new TokenTask().execute(url);
                    }
                }
                break;
            // Java matches switch cases by value, so placing default before the cancel and denied
            // cases does not change which branch runs for those codes.
            default:
                showErrorAndFinish("操作失败，未知错误");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showErrorAndFinish("用户取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showErrorAndFinish("操作失败，没有权限");
                break;
        }
    }


    /**
     * The long toast is shown before finish(), so the message stays on screen after the activity
     * closes.
     */
    public void showErrorAndFinish(String errMsg){
        Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * The action "toLoginActivityUnionID" and the extra key "UnionID" must match whatever receiver
     * listens for this broadcast.
     */
    public void sendUnionIdAndFinish(String unionID){
        Intent intent = new Intent("toLoginActivityUnionID");
        intent.putExtra("UnionID", unionID);
        System.out.println("returnUnionID--" + intent.getStringExtra("UnionID"));
        sendBroadcast(intent);
        finish();
    }


}
