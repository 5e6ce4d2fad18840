/*
 * Trades a WeChat sign-in code for the user's union id: TokenTask GETs the given access-token URL
 * and reads "unionid" from the JSON answer. The entry activity then broadcasts the id to the login
 * screen, or shows the failure and closes.
 */
package com.evnetra.htjy.android.activity.service;

import android.os.AsyncTask;

import com.evnetra.htjy.mnds.ultimate.wxapi.WXEntryBaseActivity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WeChatTokenLoader {
    final WXEntryBaseActivity activity;

    public WeChatTokenLoader(WXEntryBaseActivity activity) {
        this.activity = activity;
    }

    public class TokenTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    byte[] buffer = new byte[1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    connection.disconnect();
                }
                return new JSONObject(out.toString("UTF-8")).optString("unionid", null);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String unionId) {
            if (unionId != null) {
                activity.sendUnionIdAndFinish(unionId);
            } else {
                activity.showErrorAndFinish("微信登录失败");
            }
        }
    }
}
