/*
 * Shows the trading environment, the logged-in member name, the market state and the system time.
 * refreshState maps the market status code to text and formats the current time, caching both
 * strings. A Timer runs CurrentStateTimerTask after 500 ms and then every 1000 ms, and onDestroy
 * cancels it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.Calendar;
import java.util.Timer;

/**
 * 当前状态
 */
public class CurrentState extends BaseTradeHtnyActivity {
	/**
	 * Starts empty so the time label is blank if formatting never succeeds.
	 */
	private String timeValue = "";
	private String stateValue;
	private MyApplication app;
	private Timer timer;
	TextView environmentText;//交易环境
	TextView loginUserText;//登录会员
	TextView stateText;//交易状态
	TextView timeText;//系统时间

	@SuppressLint("HandlerLeak")
	Handler uiHandler = new CurrentStateHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currentstate_ny);
		app = (MyApplication) getApplicationContext();
		
		((ImageButton)findViewById(R.id.back)).setOnClickListener(new CurrentStateCloseListener(this));
		
		environmentText = (TextView) findViewById(R.id.tv_environment);
		loginUserText = (TextView) findViewById(R.id.tv_loginuser);
		stateText = (TextView) findViewById(R.id.tv_state);
		timeText = (TextView) findViewById(R.id.tv_time);
		
		// The views are already found here, so refreshState fills the state and time at once; the
		// setText calls below write back the cached values.
		refreshState();
		timer = new Timer();
		// The task runs on the Timer's own thread, not the UI thread.
		timer.schedule(new CurrentStateTimerTask(this), 500, 1000);
		
		timeText.setText(timeValue);
		environmentText.setText(app.getNyTrade().getConfig().findCurrentItemName());
		loginUserText.setText(app.getNyTrade().getSession().getUserName());
		stateText.setText(stateValue);
	}

	@Override
	protected void onDestroy() {
		// Nulling the timer after cancel keeps a later onDestroy from cancelling it twice.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	public void refreshState() {
		if(stateText != null) {
			// A status outside 0 to 7 leaves the previous text unchanged, and stateValue then
			// copies whatever is displayed.
			switch(app.getNyTrade().getMarketData().getMarketStatus()) {
			case 0:
				stateText.setText("等待开市中");
				break;
			case 1:
				stateText.setText("开市准备中");
				break;
			case 2:
				stateText.setText("结算中");
				break;
			case 3:
				stateText.setText("休市中");
				break;
			case 4:
				stateText.setText("交易暂停中");
				break;
			case 5:
				stateText.setText("交易中");
				break;
			case 6:
				stateText.setText("节间休息中");
				break;
			case 7:
				stateText.setText("准备结算中");
				break;
			}
			stateValue=stateText.getText().toString();
		}
		

		// formatTime takes the epoch milliseconds as a string; a null result leaves the shown time
		// and timeValue unchanged.
		String dateTime = DialogUtil.formatTime(String.valueOf(Calendar.getInstance().getTimeInMillis()));
		if (dateTime != null && timeText != null) {
			timeText.setText(dateTime);
			timeValue = dateTime;
		}
	}
}
