/*
 * Receives callbacks from the Frontia push service. A successful bind is recorded through
 * PushUtils, and each pass-through message becomes a system notification titled with the app
 * label. Before posting, showNotification bumps a push counter and broadcasts an add-red-dot
 * action that only this app's package receives. Tapping the notification opens the main tab
 * activity with an extra marking that it came from a push. The tag, unbind and click callbacks
 * only log or do nothing.
 */
package com.evnetra.htjy.android.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.ResultEntity;
import com.evnetra.htjy.android.flavor.resolver.MainTabActivityResolver;
import com.evnetra.htjy.android.data.NetworkUtil;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPushMessageReceiver extends FrontiaPushMessageReceiver {

	/** TAG to Log */
	public static final String TAG = BaiduPushMessageReceiver.class
			.getSimpleName();

	/**
	 * 绑定请求的结果回调。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		// Only errorCode 0 writes the bound state. A failed bind leaves the stored flag as it was,
		// so an earlier "ok" stays.
		if (errorCode == 0) {
			// 绑定成功
			PushUtils.setBound(context, true);
		}
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		// customContentString is ignored here; only the message text reaches the notification.
		showNotification(context, DialogUtil.getAppLabel(context), message);
	}

	private void showNotification(Context context, String title, String text) {
		ResultEntity entity = new ResultEntity();
		// The counter and the red-dot broadcast run for every message, before the notification is
		// built.
		new NetworkUtil().incrementPushCount(context);

		Intent intentAddRedDot = new Intent(
				"MAINTABACTIVITY.ACTION_ADD_RED_DOT");
		// setPackage limits the broadcast to this app, so only receivers in this package get it.
		intentAddRedDot.setPackage(context.getPackageName());
		context.sendBroadcast(intentAddRedDot);

		NotificationCompat.Builder api16Builder = new NotificationCompat.Builder(
				context);
		api16Builder.setAutoCancel(true);
		api16Builder.setOngoing(false);
		api16Builder.setWhen(System.currentTimeMillis());
		api16Builder.setSmallIcon(R.drawable.ic_launcher);
		// -1 is Notification.DEFAULT_ALL, which turns on the default sound, vibration and lights.
		api16Builder.setDefaults(-1);
		api16Builder.setContentText(text);
		api16Builder.setContentTitle(title);
		Intent intent = new Intent(context,
				MainTabActivityResolver.getMainTabActivity(context));
		intent.putExtra("key_from_push_notification", true);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// extras, so every push notification shares the same tap target.
		api16Builder.setContentIntent(PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT));

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id comes from a newly created ResultEntity. Notifications posted with an equal id
		// replace each other rather than stacking.
		notificationManager.notify(entity.getCode(), api16Builder.build());
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(TAG, notifyString);

		// 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值
		if (!TextUtils.isEmpty(customContentString)) {
			// Malformed JSON is only printed, and the click then has no other effect.
			try {
				JSONObject customJson = new JSONObject(customContentString);
				if (customJson.isNull("mykey")) {
					String myvalue = customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		Log.i("BaiduPushMessageReceiver", "setTag--success:" + sucessTags
				+ "errocode:" + errorCode);
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
	}

	/**
	 * 解绑定的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}

}
