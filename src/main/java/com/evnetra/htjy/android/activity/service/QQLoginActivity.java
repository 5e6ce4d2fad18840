/*
 * Screen with no layout that starts QQ login through the Tencent SDK as soon as it is created. The
 * result comes back through LoginListener. Errors and cancels show a toast and close the screen.
 * On completion, the openid is read from the JSON response, stored on the SDK instance, and posted
 * as a QQLoginEvent through SingletonHolder's shared instance, and then the screen closes.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.events.SingletonHolder;
import com.evnetra.htjy.android.events.QQLoginEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginActivity extends Activity {

    /**
     * Created in onCreate before startLogin runs, and reused by LoginListener to store the openid.
     */
    Tencent tencentApi = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tencentApi =Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        startLogin();

    }

    private void startLogin(){

        tencentApi.login(this, "all", new LoginListener());
    }


    /**
     * Joins title and message with a newline into one long toast; the error and cancel paths use
     * it.
     */
    private void showToast(String title,String msg){
        Toast.makeText(QQLoginActivity.this,title+"\n"+msg,Toast.LENGTH_LONG).show();
    }
    private class LoginListener implements IUiListener {
        @Override
        public void onError(UiError uiError) {
            showToast("onError:", "code:" + uiError.errorCode + ", msg:"
                    + uiError.errorMessage + ", detail:"
                    + uiError.errorDetail);
            finish();
        }

        @Override
        public void onCancel() {
            showToast("onCancel", "");
            finish();
        }

        @Override
        public void onComplete(Object response) {


            try {
                JSONObject jsonObject=(JSONObject)response;
                tencentApi.setOpenId(jsonObject.getString("openid"));
                // The openid is read a second time for the event, and finish runs only after the
                // post.
                SingletonHolder.getInstance().post(new QQLoginEvent(jsonObject.getString("openid")));
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
