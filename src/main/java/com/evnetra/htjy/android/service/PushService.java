/*
 * Receives news pushes over MQTT and turns each into a notification. onCreate reads the cached
 * content server XML and takes the push server addresses from it. Unless a scheduler is already
 * running, it then builds the MQTT client and starts a single-thread scheduler that runs
 * PushReconnectTask every 10 seconds. handlePushMessage parses a message body, bumps the push
 * count, asks for a red dot and posts a notification that opens the main tab activity. A failure
 * while reading the cache is only printed, and the service keeps running with no client.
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
import com.evnetra.htjy.android.data.NetworkUtil;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ResultEntity;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.flavor.resolver.MainTabActivityResolver;
import com.evnetra.htjy.android.parser.ResponseParser;

import java.io.File;
import java.util.ArrayList;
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

public class PushService extends Service {
	// 服务器地址
	private String serverUri = null;
	/** 服务器地址列表 */
	String[] serverUris = null;
	private ScheduledExecutorService scheduler;
	// 是否已启动线程池
	private boolean schedulerStarted = false;
	Handler handler;

	MqttClient mqttClient;

	MqttConnectOptions connectOptions;

	public static List<Message> pendingMessages = new ArrayList<Message>();

	static final String topics[] = new String[] { "newsflash" };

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
		// The Handler binds to the main thread's looper, since onCreate runs there.
		this.handler = new Handler();
		try {
			// 首先读取缓存
			File file = this.getCacheDir();
			// Only the directory is created. If the cached entity file is missing, parse throws
			// and the catch below skips connecting.
			file = new File(file.getPath() + "/contentServer");
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(file.getPath() + "/contentServerEntity");
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Element element = builder.parse(file).getDocumentElement();
			ResponseParser parser = new ResponseParser(this);
			MenuNode contentServer = parser.parse(element);

			// Must run before connectMqtt, which takes its server list from serverUris.
			this.loadServerUris(contentServer);

			// 初始化客户端
			if (!schedulerStarted)
				connectMqtt();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载程序的 推送地址
	 */
	private void loadServerUris(MenuNode contentServer) {
		List<SpecGroup> specGroups = contentServer.getContent().getSpecGroups();
		for (SpecGroup specGroup : specGroups) {
			// Only a group with rank 3 supplies push addresses: the coupon codes of its first spec
			// item become the URI list. A later rank-3 group replaces an earlier one, and an empty
			// spec item list throws into onCreate's catch.
			if (specGroup.getRank() == 3) {
				List<CouponInfo> cis = specGroup.getSpecItems().get(0).getItems();
				String[] str = new String[cis.size()];
				for (int i = 0; i < cis.size(); i++) {
					str[i] = cis.get(i).getCouponCode();
				}
				serverUris = str;
				AppLog.debug("PushService...成功获取推送服务器地址：" + serverUris);
			}
		}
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
			// The client is built with the first address, while the options get the whole list, so
			// a connect can try each address in turn.
			connectOptions.setServerURIs(serverUris);
			// A non-clean session lets the broker keep this client id's subscriptions across
			// reconnects. The timeout is 10 s and the keep-alive is 20 s.
			connectOptions.setCleanSession(false);
			connectOptions.setConnectionTimeout(10);
			connectOptions.setKeepAliveInterval(20);

			// 设置回调
			mqttClient.setCallback(new PushCallback(this));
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
		scheduler.scheduleAtFixedRate(new PushReconnectTask(this), 0 * 1000,
				10 * 1000, TimeUnit.MILLISECONDS);
		schedulerStarted = true;
	}

	final void startListening() {
		Thread thread = new Thread(new PushConnectRunnable(this));
		thread.start();
	}

	final void handlePushMessage(String topic, String message) {
		ResultEntity entity = new ResultEntity();
		// Expects a braced list such as "{id=5, title=Hi, type=1}". The braces are stripped, pairs
		// are split on commas and each pair on its first "=". That example gives code 5, text "Hi"
		// and status 1. Every pair must contain "=", and keys match by containment, so one key can
		// set several fields.
		String msg = message.substring(1, message.length() - 1);
		String[] parameters = msg.split(",");
		for (int i = 0; i < parameters.length; i++) {
			String[] str = parameters[i].trim().split("=", 2);
			if (str[0].contains("id")) {
				entity.setCode(Integer.parseInt(str[1]));
			}
			if (str[0].contains("title")) {
				entity.setText(str[1]);
			}
			if (str[0].contains("source")) {
				entity.setData(str[1]);
			}
			if (str[0].contains("time")) {
				entity.setDetail(str[1]);
			}
			if (str[0].contains("type")) {
				entity.setStatus(Integer.parseInt(str[1]));
			}
		}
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
		builder2.setContentText(entity.getText());
		builder2.setContentTitle("快讯");

		Intent intent2 = new Intent(this, MainTabActivityResolver.getMainTabActivity(this)); // 设置Intent
		intent2.putExtra("key_from_push_notification", true);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// extras each time.
		PendingIntent pd = PendingIntent.getActivity(this, 0, intent2,
				PendingIntent.FLAG_UPDATE_CURRENT); // 定义一个PendingIntent
		builder2.setContentIntent(pd);
		Notification notification2 = builder2.build();
		NotificationManager manger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification id is the message id, so different ids stack and a repeated id replaces
		// the earlier notification.
		manger.notify(entity.getCode(), notification2);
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
