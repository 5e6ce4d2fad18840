/*
 * Request client on top of BaseRequest that keeps the context and application object; its create,
 * encode, build and parse methods return null for every input, so callers get no request or result
 * from them.
 */
package com.evnetra.htjy.android.network.protocol;

import android.annotation.SuppressLint;
import android.content.Context;

import com.evnetra.htjy.android.MyApplication;

import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class TraderApi extends BaseRequest {
    Context context;
    MyApplication app;

    public TraderApi(Context context) {
        super(context);
        this.context = context;
        this.app = (MyApplication) this.context.getApplicationContext();
    }

    public JSONObject createRequest(int type, String key,
                                    String value) {
        return null;
    }

    public HashMap<String, Object> parseResponse2(JSONObject response) {
        return null;
    }

    public String encodeRequest(byte[] data, String key) {
        return null;
    }

    public JSONObject buildQuery(String text) {
        return null;
    }

    public HashMap<String, Object> parseResult(JSONObject response) {
        return null;
    }
}
