/*
 * Checks, on each broadcast, whether the current clock time matches a reminder time stored in a
 * cached XML app-key property, and if it does, posts an order reminder. The property is reloaded
 * from the cache file every time and kept in a field that TradeQueryTask later reads for the
 * notification text. scheduleReminder skips weekends and days outside the configured period, then
 * starts TradeQueryTask. That task calls hasPlacedOrder off the main thread and calls back
 * showNotification when no trade account reports a trade.
 */
package com.evnetra.htjy.android.receiver;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.ShuMainTabActivity;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.flavor.resolver.AppNameResolver;
import com.evnetra.htjy.android.parser.ResponseParser;
import com.evnetra.htjy.android.network.request.ApiClient;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@SuppressLint("SimpleDateFormat")
public class TimeTickReceiver extends BroadcastReceiver {
	/**
	 * Set on every onReceive before scheduleReminder runs. TradeQueryTask reads getBody() from it
	 * once its query completes.
	 */
	AppKeyProperty appKeyProperty = null;

	@Override
	public void onReceive(Context context, Intent intent) {

		Date beijinDate = new Date(System.currentTimeMillis());
		DateFormat f = new SimpleDateFormat("HH:mm:ss");
		// The match is exact to the second, so the stored time must be in HH:mm:ss form and equal
		// the second this broadcast is handled. A value like "09:30" never matches.
		String time = f.format(beijinDate);

		AppLog.info("TimeTickReceiver...onReceive...time = " + time);

		// 读取本地appkeyProperty
		appKeyProperty = loadAppKeyProperty(context);
		// Null when the cache file is missing or cannot be parsed, and then nothing happens.
		if (appKeyProperty != null) {
			String alertTime = appKeyProperty.getTime();
			AppLog.info("TimeTickReceiver...onReceive...alertTime = "
					+ alertTime);
			// 时间吻合就开启通知
			if (time.equals(alertTime)) {
				try {
					// A parse error in the start or end date ends up here, and no reminder is
					// scheduled.
					scheduleReminder(context);
				} catch (Exception e) {
					e.printStackTrace();
					AppLog.error("大赛日期读取失败，无法进行下单提醒");
				}
			}
		}

	}

	/**
	 * Calendar numbers Sunday as 1 and Saturday as 7. scheduleReminder compares against these
	 * values to skip weekends.
	 */
	private int getDayOfWeek(Date date) {
		Calendar cal = Calendar.getInstance();
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(date);
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 下单提醒
	 * 
	 * @param context
	 * @throws Exception
	 */
	private void scheduleReminder(Context context) throws Exception {

		Date curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date beginDate = format.parse(appKeyProperty.getStartDate());
		// Both dates parse to midnight of their day. The check below therefore accepts every
		// moment of the start day after midnight and rejects the whole end day.
		Date endDate = format.parse(appKeyProperty.getEndDate());

		// 周末不下单提醒
		if (getDayOfWeek(curDate) == 1 || getDayOfWeek(curDate) == 7) {
			AppLog.error("今天是周末，不进行下单提醒");
			return;
		}

		// 不在大赛期间
		if (!curDate.after(beginDate) || !curDate.before(endDate)) {
			AppLog.error("不再大赛期间，不进行下单提醒");
			return;
		}

		// 异步请求交易记录
		new TradeQueryTask(this, context).execute();
	}

	/**
	 * 是否进行过下单押注
	 * 
	 * @return
	 * @throws Exception
	 */
	final boolean hasPlacedOrder(Context context) throws Exception {

		// Runs on TradeQueryTask's background thread because it makes one network query per stored
		// trade account.
		AccountDao mAccountDao = new AccountDao(context);
		List<TradeAccount> accountList = mAccountDao.getAllTradeAccounts();
		if (accountList == null || accountList.size() == 0) {
			// With no stored accounts the result is false, so the reminder is still shown.
			return false;
		}

		ApiClient client = new ApiClient(context);
		for (TradeAccount account : accountList) {
			// Type and decimals are sent as strings by joining them to an empty string.
			HashMap<String, String> resultMap = client.queryTradeBill("" + account.getType(), "" + account.getDecimals(), account.getCode());

			// Only a response with code "0" is checked for hasTrade. Any other code is logged, and
			// the loop moves to the next account.
			if ("0".equals(resultMap.get("code"))) {
				if ("true".equals(resultMap.get("hasTrade"))) {
					AppLog.info("checkTradeBill..." + account.getCode() + "下过单");
					// The first account that reports a trade ends the loop, so one trade on any
					// account suppresses the reminder.
					return true;
				} else {
					AppLog.info("checkTradeBill..." + account.getCode() + "没有下过单");
				}
			}

			AppLog.info("checkTradeBill...code = " + resultMap.get("code"));
		}
		// An exception thrown above reaches TradeQueryTask, which treats it as no order and so
		// shows the reminder.
		return false;

	}

	/**
	 * 发送通知
	 * 
	 * @param context
	 * @param text
	 */
	final void showNotification(Context context, String text) {

		NotificationCompat.Builder api16Builder = new NotificationCompat.Builder(
				context);
		api16Builder.setAutoCancel(true);
		api16Builder.setOngoing(false);
		api16Builder.setWhen(System.currentTimeMillis());
		api16Builder.setSmallIcon(R.drawable.ic_launcher);
		api16Builder.setDefaults(-1);
		api16Builder.setContentText(text);

		api16Builder.setContentTitle(context.getResources().getString(
				AppNameResolver.getAppNameRes(context)));
		Intent intent = new Intent(context, ShuMainTabActivity.class);
		// Tapping opens ShuMainTabActivity with the KEY_GOTO_TRADE_ACTIVITY extra set to true.
		intent.putExtra("MainTabActivity.KEY_GOTO_TRADE_ACTIVITY", true);
		api16Builder.setContentIntent(PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT));

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id 100 means a new reminder replaces an earlier one that is still showing.
		notificationManager.notify(100, api16Builder.build());
	}

	/**
	 * 读取本地缓存的AppKeyProperty
	 * 
	 * @param context
	 * @return
	 */
	private AppKeyProperty loadAppKeyProperty(Context context) {

		AppKeyProperty appKeyProperty = null;
		try {
			File cacheFile = context.getCacheDir();
			File contentServerDir = new File(cacheFile.getPath()
					+ "/contentServer");
			// Only the directory is created here, never the file. If the file is absent, parsing
			// fails and null is returned.
			if (!contentServerDir.exists()) {
				contentServerDir.mkdirs();
			}

			File destFile = new File(contentServerDir.getPath()
					+ "/appKeyPropertyEntity");

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(destFile);
			Element element = doc.getDocumentElement();

			ResponseParser mResponseParser = new ResponseParser(context);
			HashMap<String, Object> resultMap = mResponseParser
					.parseAppKeyProperty(element);

			// Only a parsed result with code "0" yields a property; any other code returns null
			// without an error.
			if ("0".equals(resultMap.get("code"))) {
				appKeyProperty = (AppKeyProperty) resultMap.get("property");
			}

		} catch (Exception e) {
			AppLog.errorWithThrowable("解析本地AppKeyProperty缓存失败", e);
			appKeyProperty = null;
		}
		return appKeyProperty;
	}
}
