/*
 * Runs the SMS-code step of signing up for the contest. The phone number comes from the launching
 * intent and cannot be edited, a one-second timer drives a countdown task, and the confirm
 * listener calls submitVerify, which sends phone, code, ssid and open URL to TradeIntentService.
 * The reply comes back through an OpenAccountReceiver built on verifyHandler and is handled by
 * handleVerifyResult. On success the activity starts DoOpenAccount for a result and passes result
 * codes 1 and 102 on to its own caller. The receiver is registered in onResume, and accountOpened
 * tells the other paths whether it has already been unregistered.
 */
package com.evnetra.htjy.android.activity.trade.htny;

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
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.activity.service.TradeIntentService;
import com.evnetra.htjy.android.receiver.OpenAccountReceiver;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ShuMessageVerify extends BaseTradeHtnyActivity {

	/**
	 * Tags the DoOpenAccount launch so that onActivityResult only passes on results from that
	 * child.
	 */
	private final int requestCode = 11;

	TextView titleView;
	TextView promptView;
	Context context;

    Timer timer;
    Dialog dialog;
    MyApplication app;

    TimerTask countdownTask;
    EditText phoneEdit, codeEdit;
    Button verifyButton;
    String ssid;
    /**
     * Starts at 60 seconds and is set back to 60 when the server answers with code 202 or 205.
     */
    int countdown = 60;
    private String openUrl;


    boolean started = false;
    /**
     * True while the receiver is not registered. onPause and the success path set it after
     * unregistering, and onResume clears it after registering again, so onPause and onDestroy skip
     * the unregister call once it is done.
     */
    private boolean accountOpened = false;
    private OpenAccountReceiver receiver;
    private Handler verifyHandler = new ShuMessageVerifyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.shu_messageverify_ny);
        app = (MyApplication) getApplicationContext();
        initViews();
        // Only created here; it is registered in onResume for the action
        // "evnetra.com.openaccountreceiver".
        receiver = new OpenAccountReceiver(verifyHandler);
        if (getIntent().hasExtra("url"))
            openUrl = getIntent().getStringExtra("url");
        phoneEdit.setText(getIntent().getStringExtra("userid"));
        phoneEdit.setEnabled(false);
        titleView.setText("报名参赛");
        verifyButton.setText("确认参赛");
        promptView.setText("输入验证码后免费报名 获得百万模拟资金");
        TextView bt_modifyPhoneNum = (TextView) findViewById(R.id.bt_modify_phonenum);
        bt_modifyPhoneNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bt_modifyPhoneNum.setVisibility(View.VISIBLE);
        timer = new Timer();
        countdownTask = new VerifyCountdownTask(this, bt_modifyPhoneNum);
        // The first run is immediate (delay 0), then it repeats every 1000 ms until onDestroy
        // cancels it.
        timer.schedule(countdownTask, 0, 1000);
        started = true;
        ssid = getIntent().getStringExtra("ssid");
        verifyButton.setOnClickListener(new VerifyConfirmClickListener(this));
    }

    /**
     * Sends a requestType 2 request. force_reopen is copied only when the caller supplied it, so
     * the service sees no extra at all otherwise rather than false.
     */
    final void submitVerify() {
        Intent intent = new Intent(this, TradeIntentService.class);
        intent.putExtra("requestType", 2);
        intent.putExtra("phonenum", phoneEdit.getText().toString());
        intent.putExtra("ssid", ssid);
        intent.putExtra("et_code", codeEdit.getText().toString());
        intent.putExtra("openurl", openUrl);
        if(this.getIntent().hasExtra("force_reopen"))
            intent.putExtra("force_reopen", this.getIntent().getBooleanExtra("force_reopen", false));
        this.startService(intent);
    }
    @SuppressWarnings("unchecked")
    void handleVerifyResult(HashMap<String, Object> result) {
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
        if(result != null){
            if((Boolean)result.get("result")){
                Intent intent = new Intent(this, DoOpenAccount.class);
                intent.putExtra("openurl", openUrl);
                this.startActivityForResult(intent, requestCode);
                // Unregisters at once and marks it, so the onPause that follows
                // startActivityForResult does not unregister a second time.
                this.unregisterReceiver(receiver);
                accountOpened = true;
            }
            else if (result.get("code").equals("202") || result.get("code").equals("205")) {
                DialogUtil.showToast(context, "验证码错误,请重新获取", Toast.LENGTH_SHORT);
                countdown = 60;
            } else if(result.get("code").equals("107")) {
                Intent i = new Intent();
                i.putExtra("message", (String) result.get("message"));
                // Returns result 102 with the server message, the same code that onActivityResult
                // passes on from DoOpenAccount.
                this.setResult(102, i);
                this.finish();
            } else {
                DialogUtil.showToast(context, (String) result.get("message"), Toast.LENGTH_SHORT);
            }
        }
        else
            Toast.makeText(context, "服务器返回数据失败", Toast.LENGTH_SHORT).show();
    }

	private void initViews() {
		phoneEdit =(EditText) findViewById(R.id.et_phonenumber);
		codeEdit =(EditText) findViewById(R.id.et_code);
		verifyButton =(Button) findViewById(R.id.bt_verify);
		titleView =(TextView) findViewById(R.id.tv_title);
		promptView =(TextView) findViewById(R.id.tv_prompt);

        codeEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }
    
    @Override
    protected void onDestroy() {
        // Both the timer and the task are cancelled and nulled before super.onDestroy so the
        // countdown stops ticking against a dead activity.
        if(this.timer != null){
            this.timer.cancel();
            this.timer = null;
        }
        if(countdownTask != null){
            countdownTask.cancel();
            countdownTask = null;
        }
        super.onDestroy();
        // Skipped when the success path or onPause has already unregistered the receiver.
        if(!accountOpened)
            this.unregisterReceiver(receiver);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on every resume, because onPause unregisters it.
        registerReceiver(receiver, new IntentFilter("evnetra.com.openaccountreceiver"));
        accountOpened = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!accountOpened) {
            this.unregisterReceiver(receiver);
            accountOpened = true;
        }
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Only results for requestCode 11 are handled. Result codes 1 and 102 are returned with
        // the child's data and this screen closes. Any other code keeps the verify screen open.
        if(arg0 == this.requestCode)
            switch (arg1) {
                case 1 :
                    this.setResult(1, arg2);
                    this.finish();
                    break;
                case 102 :
                    this.setResult(102, arg2);
                    this.finish();
                    break;
                default :
                    break;
            }
    }
}
