/*
 * Receives MQTT pushes using a server address, credentials and topic taken from a cached app key
 * property. onCreate loads that property and fills serverUri, serverUris, userName, password and
 * topics. It then builds a client that logs in with those credentials and starts a single-thread
 * scheduler running ShuPushReconnectTask every 10 seconds. handlePushMessage keeps only the
 * content field and posts a notification titled with the app name that opens ShuMainTabActivity.
 * Failures while loading the property or building the client are printed or logged, and the
 * service then has no connection.
 */
package com.evnetra.htjy.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.ShuMainTabActivity;
import com.evnetra.htjy.android.data.NetworkUtil;
import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.PushMessageEntity;
import com.evnetra.htjy.android.flavor.resolver.AppNameResolver;
import com.evnetra.htjy.android.parser.ResponseParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.w3c.dom.Element;

public class ShuPushService extends Service {
	// 服务器地址
	private String serverUri = null;
	private String userName = "";
	private String password = "";
	/** 服务器地址列表 */
	String[] serverUris = null;
	String[] topics;
	private ScheduledExecutorService scheduler;
	// 是否已启动线程池
	private boolean schedulerStarted = false;
	Handler handler;
	MqttClient mqttClient;
	MqttConnectOptions connectOptions;

	public static List<Message> pendingMessages = new ArrayList<Message>();

	static final int notifyIds[] = { 0 };

	public IBinder onBind(Intent intent) {
		AppLog.info("PushService...onBind");
		return null;
	}

	public boolean onUnbind(Intent intent) {
		AppLog.info("PushService...onUnbind");
		return super.onUnbind(intent);
	}

	public void onRebind(Intent intent) {
		AppLog.info("PushService...onRebind");
		super.onRebind(intent);
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLog.info("PushService#onStartCommand()");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppLog.info("PushService#onCreate()");
		this.handler = new Handler();
		try {
			// 加载本地缓存
			AppKeyProperty entity = loadAppKeyProperty(this);
			// A null property makes getChannel throw here, so the catch skips connecting. Channel
			// is the single server address, secret the user name, region the password and platform
			// the single topic.
			serverUri = entity.getChannel();
			String[] str = { entity.getChannel() };
			serverUris = str;
			userName = entity.getSecret();
			password = entity.getRegion();
			String[] str2 = { entity.getPlatform() };
			topics = str2;
			AppLog.debug("PushService...成功获取推送服务器地址：" + serverUri);
			// 初始化客户端
			if (!schedulerStarted)
				connectMqtt();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载APP秘钥属性
	 */
	private AppKeyProperty loadAppKeyProperty(Context context) {
		AppKeyProperty appKeyProperty = null;

		try {
			// 首先读取缓存
			File file = context.getCacheDir();
			file = new File(file.getPath() + "/contentServer");
			if (!file.exists()) {
				file.mkdirs();
			}
			// Only the directory is created. A missing file makes parse throw, which the catch
			// below turns into a null result.
			file = new File(file.getPath() + "/appKeyPropertyEntity");

			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Element element = builder.parse(file).getDocumentElement();
			ResponseParser parser = new ResponseParser(context);

			HashMap<String, Object> result = parser.parseAppKeyProperty(element);
			// Only a result code equal to the string "0" yields a property. Any other code leaves
			// the result null.
			if ("0".equals(result.get("code"))) {
				appKeyProperty = (AppKeyProperty) result.get("property");
			}
		} catch (Exception e) {
			appKeyProperty = null;
			// Parse errors are logged with their throwable and returned as null rather than
			// thrown.
			AppLog.errorWithThrowable("解析本地AppKeyProperty缓存失败", e);
		}

		return appKeyProperty;
	}

	private void connectMqtt() {
		String deviceId = null;
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		deviceId = info.getMacAddress();
		// The MAC is replaced by ANDROID_ID when it is null or the fixed placeholder newer Android
		// versions return. If that is null too, "VirtualDevice" is used.
		if (deviceId == null || "02:00:00:00:00:00".equals(deviceId)) {
			deviceId = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		if (deviceId == null) {
			deviceId = new String("VirtualDevice");
		}
		try {
			// 判断是否获取到了服务器地址
			if (serverUris != null && serverUris.length > 0) {
				serverUri = serverUris[0];
			}
			mqttClient = new MqttClient(serverUri, deviceId,
					new MemoryPersistence());

			connectOptions = new MqttConnectOptions();
			// The options carry the address list, so a connect can try each entry; here the list
			// holds just the cached channel.
			connectOptions.setServerURIs(serverUris);
			// A non-clean session lets the broker keep this client id's subscriptions across
			// reconnects. The credentials come from the cached property.
			connectOptions.setCleanSession(false);
			connectOptions.setUserName(userName);
			connectOptions.setPassword(password.toCharArray());
			connectOptions.setConnectionTimeout(10);
			connectOptions.setKeepAliveInterval(20);

			// 设置回调
			mqttClient.setCallback(new ShuPushCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A separate try, so the reconnect schedule still starts if building the client threw.
		try {
			startScheduler();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startScheduler() {
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// The first run is immediate, then every 10000 ms at a fixed rate.
		scheduler.scheduleAtFixedRate(new ShuPushReconnectTask(this), 0 * 1000,
				10 * 1000, TimeUnit.MILLISECONDS);
		// Set only once scheduling has succeeded. onCreate checks it before calling connectMqtt.
		schedulerStarted = true;
	}

	final void startListening() {
		// Each call starts a new thread running ShuPushConnectRunnable.
		Thread thread = new Thread(new ShuPushConnectRunnable(this));
		thread.start();
	}

	final void handlePushMessage(String topic, String message) {
		PushMessageEntity entity = new PushMessageEntity();
		// Expects a braced list such as "{content=Hello, id=3}". The braces are stripped, pairs
		// are split on commas and each pair on its first "=", so content becomes "Hello". Pairs
		// without "=" fail the length check and are skipped. A comma inside the content cuts it
		// short at that comma.
		String msg = message.substring(1, message.length() - 1);
		String[] parameters = msg.split(",");
		for (int i = 0; i < parameters.length; i++) {
			String[] str = parameters[i].trim().split("=", 2);
			if (str.length > 1 && str[0].contains("content")) {
				entity.setContent(str[1]);
			}
		}

		AppLog.debug("ShuPushService...ShuPushMessageEntity..."
				+ entity.toString());

		// Bumps the stored push count, then asks the main tab to show its red dot.
		new NetworkUtil().incrementPushCount(this);
		Intent intent = new Intent("MAINTABACTIVITY.ACTION_ADD_RED_DOT");
		sendBroadcast(intent);
		NotificationCompat.Builder builder2 = new NotificationCompat.Builder(
				this);
		builder2.setAutoCancel(true);
		builder2.setOngoing(false);
		builder2.setWhen(System.currentTimeMillis());
		builder2.setSmallIcon(R.drawable.ic_launcher);
		builder2.setDefaults(Notification.DEFAULT_ALL);
		builder2.setContentText(entity.getContent());
		// The title is the app name resource chosen by AppNameResolver.
		builder2.setContentTitle(getResources().getString(
				AppNameResolver.getAppNameRes(this)));

		Intent intent2 = new Intent(this, ShuMainTabActivity.class); // 设置Intent
		intent2.putExtra("key_from_push_notification", true);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extra
		// each time.
		PendingIntent pd = PendingIntent.getActivity(this, 0, intent2,
				PendingIntent.FLAG_UPDATE_CURRENT); // 定义一个PendingIntent
		builder2.setContentIntent(pd);
		Notification notification2 = builder2.build();
		NotificationManager manger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed id of 0 means each new push replaces the previous notification instead of
		// stacking.
		manger.notify(0, notification2);
	}

	public void onDestroy() {
		super.onDestroy();
		if (scheduler != null) {
			// Stops further reconnect runs. The client is disconnected only when it is connected.
			scheduler.shutdown();
		}
		if (mqttClient != null && mqttClient.isConnected()) {
			try {
				mqttClient.disconnect();
			} catch (MqttException e) {
				e.printStackTrace();
			}

		}
	}

}
