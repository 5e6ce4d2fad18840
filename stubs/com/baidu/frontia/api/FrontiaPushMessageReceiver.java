/*
 * Stand-in for com.baidu.frontia.api.FrontiaPushMessageReceiver of the Baidu push SDK, which no
 * registry serves: a broadcast receiver whose callbacks a subclass overrides (BaiduPushMessageReceiver).
 * No push service runs here; onReceive hands each push broadcast the manifest registers to its
 * callback with the intent's values, under the SDK's extra names:
 *   action.MESSAGE              onMessage: message_string, extra_extra_custom_content
 *   action.RECEIVE              method method_bind: onBind with error_msg and content, the JSON
 *                               {"request_id", "response_params": {"appid", "user_id", "channel_id"}}
 *                               (bytes or text)
 *   action.notification.CLICK   onNotificationClicked: notification_title, notification_content,
 *                               extra_extra_custom_content
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        String custom = intent.getStringExtra("extra_extra_custom_content");
        if (action.equals("com.baidu.android.pushservice.action.MESSAGE")) {
            onMessage(context, intent.getStringExtra("message_string"), custom);
        } else if (action.equals("com.baidu.android.pushservice.action.notification.CLICK")) {
            onNotificationClicked(context, intent.getStringExtra("notification_title"),
                    intent.getStringExtra("notification_content"), custom);
        } else if (action.equals("com.baidu.android.pushservice.action.RECEIVE")
                && "method_bind".equals(intent.getStringExtra("method"))) {
            byte[] bytes = intent.getByteArrayExtra("content");
            String content = bytes != null ? new String(bytes) : intent.getStringExtra("content");
            try {
                JSONObject json = new JSONObject(content == null ? "{}" : content);
                JSONObject params = json.optJSONObject("response_params");
                params = params == null ? new JSONObject() : params;
                onBind(context, intent.getIntExtra("error_msg", 0), params.optString("appid"),
                        params.optString("user_id"), params.optString("channel_id"), json.optString("request_id"));
            } catch (JSONException e) {
                onBind(context, intent.getIntExtra("error_msg", 0), "", "", "", "");
            }
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId,
            String channelId, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
            String customContentString);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
            List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);
}
