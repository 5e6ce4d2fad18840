/*
 * Verification step for contest sign-up. The user id is filled in and locked, and a Timer runs a
 * CountdownTask once a second against the underlined modify link. submit() sends the phone, code,
 * ssid and open URL to TradeIntentService. OpenAccountReceiver holds VerifyHandler and is
 * registered in onResume, and handleResult reads the result map. On success the screen opens
 * DoopenAccount for a result. Result codes 1 and 102 from there, and code 107 from verification,
 * are passed back to this screen's caller, which then closes.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.activity.service.TradeIntentService;
import com.evnetra.htjy.android.receiver.OpenAccountReceiver;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 参赛报名验证页面
 * */
public class ShuMessageVerify extends BaseTradeActivity{
	TextView titleText;
	TextView promptText;
	EditText phoneEdit;
	EditText codeEdit;
	Button verifyButton;
	Dialog dialog;
	Context context;
	/**
	 * Set back to 60 when verification reports code 202 or 205.
	 */
	int countdown = 60;//倒计时默认从60开始
	boolean counting = false;
	Timer countdownTimer;
	TimerTask countdownTask;
	private OpenAccountReceiver receiver;
	String ssid;
	/**
	 * Tracks whether the receiver is currently unregistered, since onPause, onDestroy and a
	 * successful handleResult can each unregister it and unregisterReceiver throws
	 * IllegalArgumentException for a receiver that is not registered.
	 */
	private boolean receiverUnregistered = false;

	private Handler handler = new VerifyHandler(this);
	/**
	 * Value 11 marks the DoopenAccount launch, so onActivityResult acts only on that result.
	 */
	private final int requestCode = 11;
	MyApplication app34;
	private String openUrl;//开户的地址
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.shu_messageverify);
		app34 = (MyApplication) getApplicationContext();
		//实例化EditText和Button
		bindViews();
		receiver = new OpenAccountReceiver(handler);
		// openUrl stays null when the caller passes no "url" extra, and is forwarded as null to
		// the service and to DoopenAccount.
		if(getIntent().hasExtra("url"))
			openUrl = getIntent().getStringExtra("url");
		//填上用户ID（交易账户）
		phoneEdit.setText(getIntent().getStringExtra("userid"));
		// The field is disabled, so the number submitted is always the user id this screen was
		// started with.
		phoneEdit.setEnabled(false);
		titleText.setText("报名参赛");
		verifyButton.setText("确认参赛");
		promptText.setText("输入验证码后免费报名 获得百万模拟资金");
		TextView modifyInfo = (TextView)findViewById(R.id.bt_modify_phonenum);
		 //下划线,并显示
	    modifyInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	    modifyInfo.setVisibility(View.VISIBLE);
		countdownTimer = new Timer();
		countdownTask = new CountdownTask(this,modifyInfo);
		// With delay 0 and period 1000 ms, the first tick runs at once and the next ones every
		// second, on the Timer's own thread.
		countdownTimer.schedule(countdownTask, 0, 1000);
		counting = true;
		
		ssid = getIntent().getStringExtra("ssid");

		verifyButton.setOnClickListener(new VerifyConfirmClickListener(this));
	}
	
	final void submit() {
		//验证
		Intent intent = new Intent(ShuMessageVerify.this,TradeIntentService.class);
		intent.putExtra("requestType", 2);
		intent.putExtra("phonenum", phoneEdit.getText().toString());
		intent.putExtra("ssid", ssid);
		intent.putExtra("et_code",codeEdit.getText().toString());
		intent.putExtra("openurl", openUrl);
		// force_reopen is forwarded only when the caller supplied it, so the service can tell a
		// missing flag apart from an explicit false.
		if (getIntent().hasExtra("force_reopen")) {
			intent.putExtra("force_reopen", Boolean.valueOf(getIntent().getBooleanExtra("force_reopen", false)));
		}
		startService(intent);
	}
	void handleResult(HashMap<String, Object> map) {
		// Any open dialog is closed before the result is acted on.
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
		if (map!=null) {
			// Unboxing needs a Boolean under "result"; a map without it throws
			// NullPointerException.
			boolean result = (Boolean)map.get("result");
			//报名成功则进入开户页面
			if(result){
				String openurl = openUrl;
				Intent intent = new Intent(this,DoopenAccount.class);
				intent.putExtra("openurl", openurl);
				startActivityForResult(intent, requestCode);
				// The receiver is unregistered right away on success, and the flag is set so
				// onPause and onDestroy do not unregister it again.
				unregisterReceiver(receiver);
				receiverUnregistered = true;
			}
			//提示信息并要求重新验证
			else if (map.get("code").equals("202")||map.get("code").equals("205")) {//verify回传的code=202或者205
				DialogUtil.showToast(context, "验证码错误,请重新获取", Toast.LENGTH_SHORT);
				countdown=60;
			}
			else if(map.get("code").equals("107")) {
				Intent intent = new Intent();
				intent.putExtra("message", (String)map.get("message"));
				// Code 107 uses result code 102, the same one forwarded from DoopenAccount, so the
				// caller gets the server message either way.
				setResult(102, intent);
				finish();
			}
			else {
				DialogUtil.showToast(context, (String)map.get("message"), Toast.LENGTH_SHORT);	
			}
		}
		else {
			Toast.makeText(context, "服务器返回数据失败", Toast.LENGTH_SHORT).show();
		}
	}


	private void bindViews() {
		phoneEdit = (EditText) findViewById(R.id.et_phonenumber);
		codeEdit = (EditText) findViewById(R.id.et_code) ;
		verifyButton = (Button) findViewById(R.id.bt_verify);
		titleText = (TextView)findViewById(R.id.tv_title);
		promptText = (TextView)findViewById(R.id.tv_prompt);
		//添加验证的监听器（CodeLengthWatcher）
		codeEdit.addTextChangedListener(new CodeLengthWatcher(ShuMessageVerify.this));
	}
	@Override
	protected void onDestroy() {
		// The timer and task are cancelled before super.onDestroy so no countdown tick runs after
		// the screen is gone.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		super.onDestroy();
		if (!receiverUnregistered) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume and dropped in onPause, so results are received only while
		// this screen is in the foreground.
		registerReceiver(receiver, new IntentFilter("evnetra.com.openaccountreceiver"));
		receiverUnregistered = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!receiverUnregistered) {
			unregisterReceiver(receiver);
			receiverUnregistered = true;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the DoopenAccount result is handled: codes 1 and 102 are passed back with their
		// data and close this screen, and any other code leaves it open.
		if (requestCode==this.requestCode) {
			switch (resultCode) {
			case 1:
				setResult(1, data);
				finish();
				break;
			case 102:
				setResult(102, data);
				finish();
				break;
			default:
				break;
			}
		}
	}
	
}
