/*
 * Background worker for the phone-verification and account-opening steps. onHandleIntent copies
 * the extras into fields, and handleTrade builds and parses the request that requestType selects.
 * When the application's appFlag is TRUE, handleResult reacts inside the service: after a
 * successful verification it switches to type 3 and runs handleTrade again. Otherwise the result
 * map is broadcast to this package. UI work is passed to the handler as messages or runnables.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.message.MessageLog;
import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.w3c.dom.Element;

public class TradeIntentService extends IntentService {
	// 请求类型,　1是获取验证码，２是验证，３是开户
	int requestType;
	String phoneNum;
	String verifyCode;
	String ssid;
	String openUrl;
	private final int defaultType = 1;
	/**
	 * An IntentService must always have a constructor that calls the super
	 * constructor. The string supplied to the super constructor is used to give
	 * a name to the IntentService's background thread.
	 */
	public TradeIntentService() {
		super("TradeIntentService");
	}

	public final String newline = "\n";

	@Override
	protected void onHandleIntent(Intent intent) {
		// Defaults to -1 when the extra is missing; no branch in handleTrade matches it, so result
		// stays null.
		requestType = intent.getIntExtra("requestType", -1);
		phoneNum = intent.getStringExtra("phonenum");
		verifyCode = intent.getStringExtra("et_code");
		ssid = intent.getStringExtra("ssid");
		openUrl = intent.getStringExtra("openurl");
		handleTrade(intent);
	}

	private void handleTrade(Intent intent) {
		AccountApi api = new AccountApi(this);
		Element element = null;
		HashMap<String, Object> result = null;
		if (requestType == 1) {
			element = api.buildSmsCodeRequest(phoneNum);
			result = api.parseSmsRequest(element);
		} else if (requestType == 2) {
			element = api.buildSmsVerifyRequest(ssid, verifyCode);
			result = api.parseSmsVerify(element);
		} else if (requestType == 3) {
			// A null intent comes from handleResult after verification, so the plain open-account
			// request is built from the openUrl field kept from the first intent.
			if (intent != null && intent.hasExtra("force_reopen")) {
				Boolean force_reopen = intent.getBooleanExtra("force_reopen",
						false);
				// When force_reopen is present but false, element stays null and is still passed
				// to parseAccountInfo.
				if (force_reopen) {
					element = api.buildReopenAccountRequest(openUrl);
				}
			} else {
				element = api.buildOpenAccountRequest(openUrl);
			}
			result = api.parseAccountInfo(element);
		}
		// In-service handling runs only when appFlag is TRUE; otherwise the raw map goes out in a
		// package-restricted broadcast and handleResult is skipped.
		if (Boolean.TRUE.equals(((MyApplication) getApplication()).appFlag)) {
			handleResult(result, requestType);
		} else {
			Intent intentFromService = new Intent(
					"evnetra.com.openaccountreceiver");
			intentFromService.putExtra("RESULT", result);
			intentFromService.setPackage(this.getPackageName());
			this.sendBroadcast(intentFromService);
		}
	}

	// 处理 开户过程
	private void handleResult(HashMap<String, Object> result, int requestType) {
		// 处理结果
		if (result != null) {
			if ((Boolean) result.get("result")) {
				MessageLog.info("TradeIntentService  doPost");
				// 进行下一步验证
				if (requestType == 2) {
					// The field must be set before recursing, because handleTrade reads the field,
					// not the parameter.
					this.requestType = 3;
					sendMessage("验证手机成功,现在为您自动开通账户");
					handleTrade(null);
				} else if (requestType == 3) {

					// A zero count skips the message.
					int sisiNum = ((MyApplication) getApplication()).getUserCount();
					if (sisiNum != 0) {
						sendMessage("当前报名参赛人数为" + sisiNum + "人");
					}
					// 开户成功
					String uid = (String) result.get("id");
					String tpwd = (String) result.get("tpwd");
					String ppwd = (String) result.get("ppwd");
					Intent intentTwo = new Intent();
					intentTwo.putExtra("id", uid);
					intentTwo.putExtra("tpwd", tpwd);
					intentTwo.putExtra("ppwd", ppwd);
					// Passes defaultType, 1, as msgType; the code 107 path passes 102 instead.
					dispatchDelayed(intentTwo, getApplicationContext(),
							defaultType);
				}
			}
			else if (result.get("code").equals("202")
					|| result.get("code").equals("205")) {
				// Codes 202 and 205 share one runnable, posted to the handler so it runs on the
				// handler's thread.
				handler.post(new OpenCodeErrorRunnable(this));
			}
			else if (result.get("code").equals("107")) {
				Intent intentError = new Intent();
				intentError.putExtra("message", (String) result.get("message"));

				this.dispatchDelayed(intentError, getApplicationContext(), 102);
			} else {
				DialogUtil
						.showToast(this.getApplicationContext(), (String) result.get("message"), Toast.LENGTH_SHORT);
			}
		} else {
			Toast.makeText(getApplicationContext(), "服务器返回数据失败",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Created when the service instance is constructed, which Android does on the main thread, so
	 * posts to it run there instead of on the worker thread.
	 */
	private Handler handler = new MessageToastHandler(this);

	/**
	 * 用于在后台跟新ui 的方法
	 * 
	 * @param msg
	 */
	private void sendMessage(String msg) {
		// The message is taken from the pool already targeted at handler, and the text travels in
		// its bundle under the key msg.
		Message message = Message.obtain(handler);
		Bundle bundle = new Bundle();
		bundle.putString("msg", msg);
		message.setData(bundle);
		message.sendToTarget();
	}

	/**
	 * 动态加载dialog的方法
	 * 
	 * @param intent
	 *            携带的消息
	 * @param context
	 *            上下文
	 */
	private void dispatchDelayed(final Intent intent, final Context context,
			final int msgType) {
		// Wraps the type, intent and context in a TradeInfoDialogRunnable and posts it immediately
		// to handler.
		handler.post(new TradeInfoDialogRunnable(this, msgType,intent,context));
	}


}
