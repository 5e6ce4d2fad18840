/*
 * Shows the trading environment, the login user, the market state and a clock, and refreshes state
 * and clock once a second. onCreate finds the views, calls refreshState once, and then starts a
 * Timer whose CurrentStateRefreshTimerTask first fires after 500 ms and then every 1000 ms.
 * onDestroy cancels that timer. refreshState caches the last label and time in stateText and
 * timeText, and onCreate writes those cached values back to the views.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.Calendar;
import java.util.Timer;

public class CurrentState extends BaseTradeActivity {
	TextView timeView;
	TextView loginUserView;
	TextView environmentView;
	TextView stateView;
	private MyApplication application;
	private String stateText;
	private String timeText = "";
	@SuppressLint("HandlerLeak")
	Handler timeHandler = new CurrentStateHandler(this);
	private Timer timeTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currentstate);
		application = (MyApplication) getApplicationContext();
		ImageButton btnBack = (ImageButton) findViewById(R.id.back);
		btnBack.setOnClickListener(new CurrentStateBackListener(this));

		environmentView = (TextView) findViewById(R.id.tv_environment);
		loginUserView = (TextView) findViewById(R.id.tv_loginuser);
		stateView = (TextView) findViewById(R.id.tv_state);
		timeView = (TextView) findViewById(R.id.tv_time);

		refreshState();

		timeTimer = new Timer();
		// A java.util.Timer runs its task on its own background thread, not the UI thread.
		timeTimer.schedule(new CurrentStateRefreshTimerTask(this), 500, 1000);

		timeView.setText(timeText);
		environmentView.setText(application.getCommonTrade().getEnvironment());
		loginUserView.setText(application.getCommonTrade().getRequestInfo().getUserId());
		stateView.setText(stateText);
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops further ticks once the activity is being destroyed.
		if (timeTimer != null) {
			timeTimer.cancel();
			timeTimer = null;
		}
		super.onDestroy();
	}

	public void refreshState() {
		// This step is skipped while stateView is unset, that is, for calls made before onCreate
		// has found the views.
		if (stateView != null) {
			// Statuses 0 to 7 each map to a label; any other value leaves the previous text, which
			// is still copied into stateText.
			switch (application.getSession().getStatus()) {
			case 0:
				stateView.setText("等待开市中");
				break;
			case 1:
				stateView.setText("开市准备中");
				break;
			case 2:
				stateView.setText("结算中");
				break;
			case 3:
				stateView.setText("休市中");
				break;
			case 4:
				stateView.setText("交易暂停中");
				break;
			case 5:
				stateView.setText("交易中");
				break;
			case 6:
				stateView.setText("节间休息中");
				break;
			case 7:
				stateView.setText("准备结算中");
				break;
			}
			this.stateText = stateView.getText().toString();
		}
		// The current time in milliseconds goes to DialogUtil.formatTime as a decimal string; a
		// null result keeps the old time on screen.
		String tempTime = DialogUtil.formatTime(String.valueOf(Calendar
				.getInstance().getTimeInMillis()));
		if (tempTime != null && timeView != null) {

			timeView.setText(tempTime);
			this.timeText = tempTime;
		}
	}
}
