/*
 * Screen that starts Weibo SSO authorization and reports the result. onCreate builds the auth
 * object and the SsoHandler, then posts a SinaWeiboLoginRunnable to run 100 ms later. The SSO
 * result comes back through onActivityResult, which passes it to the handler. AuthListener saves a
 * valid token, announces the uid as a SinaLoginEvent and closes the screen. onResponse and
 * onNewIntent map share responses to toasts.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.events.SingletonHolder;
import com.evnetra.htjy.android.event.SinaLoginEvent;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SinaWeiboLoginActivity extends  Activity implements IWeiboHandler.Response {

	private Oauth2AccessToken accessToken;
	private IWeiboShareAPI   shareApi=null;
	private WeiboAuth weiboAuth;
	/**
	 * Created in onCreate before the delayed runnable is posted, so it exists by the time
	 * onActivityResult forwards results.
	 */
	SsoHandler ssoHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		weiboAuth = new WeiboAuth(this,ShareConfig.firstValue,"http://www.sina.com","follow_app_official_microblog");
		ssoHandler=new SsoHandler(SinaWeiboLoginActivity.this, weiboAuth);
        
		// The Handler is made on the main thread, so the runnable runs there 100 ms after onCreate
		// returns, with this activity passed in.
		new Handler().postDelayed(new SinaWeiboLoginRunnable(this), 100);

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// SSO 授权回调
		if (ssoHandler != null) {
			// Every activity result is handed on; the null check covers results that arrive before
			// onCreate has set the handler.
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onResume(){
		super.onResume();
	}



	  
	 // 生成 token 信息的描述文本
	 private void updateTokenInfo(boolean isTokenExisted) {
		    // Formats the token and its expiry time (as yyyy/MM/dd HH:mm:ss) into a string
		    // resource pattern, and prefixes a notice when isTokenExisted is true.
		    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	        String display = String.format(getString(R.string.weibosdk_demo_token_to_string_format_1), 
	        		accessToken.getToken(), format.format(new Date(accessToken.getExpiresTime())));
	        if(isTokenExisted) {
	        	display = getString(R.string.weibosdk_demo_token_has_existed) + "\n" + display;
	        }
	 }

	
	public void doClick(View view){
	
		
	}

	@Override
	public void onResponse(BaseResponse baseReq) {
		// Codes 0, 1 and 2 select the success, canceled and failed toasts; any other code shows
		// nothing.
		switch (baseReq.errCode) {
		case 0:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this, 
					getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseReq.errMsg, 
					Toast.LENGTH_LONG).show();
			break;
		}
	}
    /**
     * @see {@link Activity#onNewIntent}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // shareApi starts null, so the response is handled only after it has been set.
        if (shareApi != null) {
            shareApi.handleWeiboResponse(intent, this);
        }
    }

	/**
	 * Every callback path ends in finish, so the activity lasts for one authorization attempt.
	 */
	class AuthListener implements WeiboAuthListener {
        
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            accessToken = Oauth2AccessToken.parseAccessToken(values);
            // Only a valid session is saved and announced; otherwise the bundle's code value, when
            // non-empty, is appended to the failure toast.
            if (accessToken.isSessionValid()) {
                updateTokenInfo(false);
                // 保存 Token
            	
                WeiboTokenStore.save(SinaWeiboLoginActivity.this, accessToken);
                Toast.makeText(SinaWeiboLoginActivity.this,
            	           R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();

                // Posted after the save call, carrying the uid from the token just parsed.
                SingletonHolder.getInstance().post(new SinaLoginEvent(accessToken.getUid()));

            } else {
                String code = values.getString("code");
                String message = getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(SinaWeiboLoginActivity.this, message, Toast.LENGTH_LONG).show();
            }

            finish();
            
        }

        @Override
        public void onCancel() {
            Toast.makeText(SinaWeiboLoginActivity.this,
                           "取消授权", Toast.LENGTH_LONG).show();

            finish();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(SinaWeiboLoginActivity.this,
                    "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();

            finish();
        }
    }

}
