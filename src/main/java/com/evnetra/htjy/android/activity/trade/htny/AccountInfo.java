/*
 * Shows the account's fund figures in fifteen text fields, filled from the firm info list held by
 * the application's trade market data. onCreate loads that list and then calls updateViews, which
 * copies the raw values by position and then calls refreshSummary. refreshSummary overwrites some
 * fields with values from BalanceSummaryCalculator and colours them by sign. A Timer is started
 * with a task built on this activity, and onDestroy cancels it so it does not keep firing after
 * the screen is gone.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.trade.BalanceSummaryCalculator;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 资金查询页面
 */
public class AccountInfo extends BaseTradeHtnyActivity {

	private MyApplication app;
	private Context context;
	/**
	 * Slot i shows accountValues.get(i); refreshSummary also writes slots 1, 4, 6 and 13 by fixed
	 * index.
	 */
	TextView[] valueViews;
	/**
	 * A null list makes updateViews do nothing, so the screen keeps its layout text.
	 */
	ArrayList<String> accountValues;
	String accountNo = null;
	String currency = null;

	Handler handler = new AccountInfoHandler(this);
	private Timer timer;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.accountinfo_ny); // 对应的布局文件

		app = (MyApplication) getApplicationContext();
		context = this;

		ImageButton back = (ImageButton) findViewById(R.id.back); // 获取返回按钮
		back.setOnClickListener(new AccountInfoCloseListener(this)); //添加监听器

		valueViews = new TextView[15]; //15个界面域,对应账户返回的值
		valueViews[0] = (TextView) findViewById(R.id.tv_1);
		valueViews[1] = (TextView) findViewById(R.id.tv_2);
		valueViews[2] = (TextView) findViewById(R.id.tv_3);
		valueViews[3] = (TextView) findViewById(R.id.tv_4);
		valueViews[4] = (TextView) findViewById(R.id.tv_5);
		valueViews[5] = (TextView) findViewById(R.id.tv_6);
		valueViews[6] = (TextView) findViewById(R.id.tv_7);
		valueViews[7] = (TextView) findViewById(R.id.tv_8);
		valueViews[8] = (TextView) findViewById(R.id.tv_9);
		valueViews[9] = (TextView) findViewById(R.id.tv_10);
		valueViews[10] = (TextView) findViewById(R.id.tv_11);
		valueViews[11] = (TextView) findViewById(R.id.tv_12);
		valueViews[12] = (TextView) findViewById(R.id.tv_13);
		valueViews[13] = (TextView) findViewById(R.id.tv_14);
		valueViews[14] = (TextView) findViewById(R.id.tv_15);

		// This must run before updateViews, because updateViews skips all work while accountValues
		// is null.
		loadAccountValues();
		
		updateViews();

		timer = new Timer();
		// The first run comes 500 ms after scheduling and later runs about 1000 ms apart, all on
		// the Timer's own thread.
		timer.schedule(new AccountInfoTimerTask(this),500,1000); //500毫秒后开始，每秒执行一次

	}

	@Override
	protected void onDestroy() {
		// The null check covers a timer that was never created, and cancel stops all future runs.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	/**
	 * 获取数据更新界面
	 */
	public void updateViews() {
		if (accountValues != null) {

			// Both bounds apply: a 10-item list fills fields 0–9 only, and a 20-item list fills
			// fields 0–14.
			for (int i = 0; i < 15 && i < accountValues.size(); i++) {
				valueViews[i].setText(accountValues.get(i));
			}
			
			// This runs after the raw copy, so the computed texts replace the raw ones in the same
			// slots.
			refreshSummary();
		}
	}

	/**
	 * 获取账户数据
	 */
	public void loadAccountValues() {
		accountValues = app.getNyTrade().getMarketData().getFirmInfo();

	}

	public void refreshSummary() {
		// 计算汇总数据
		String[] result = new BalanceSummaryCalculator().computeStats(context);
		if (accountValues != null) {
			// Slots 1, 6 and 13 take computed values only when the list has exactly 15 items;
			// otherwise they keep the raw text.
			if (accountValues.size() == 15) {
				valueViews[13].setText(result[3]);
				valueViews[1].setText(result[0]);
				valueViews[6].setText(result[1]);
			}
			try {
				// For example, "12.5" is positive and gets the red resource, "0" gets white, "-3"
				// gets green, and text that will not parse shows "--".
				double yingKui=Double.valueOf(result[2]);
				if(yingKui>0){
					valueViews[4].setTextColor(getResources().getColor(R.color.yingkui_red_ny));
				}else if(yingKui==0){
					valueViews[4].setTextColor(getResources().getColor(R.color.white_ny));
				}else if(yingKui<0){
					valueViews[4].setTextColor(context.getResources().getColor(R.color.yingkui_green_ny));
				}
				valueViews[4].setText(DialogUtil.formatDecimal(result[2]));
			} catch (NumberFormatException e) {
				valueViews[4].setText("--");
			}

			// Resetting to white first means a zero or unreadable rate does not keep an earlier
			// red or green.
			valueViews[13].setTextColor(context.getResources().getColor(R.color.white_ny));

			try {
				// This drops the last character before parsing, so "3.2x" becomes "3.2". Empty
				// text makes substring throw, and the catch leaves the field white.
				String tempRiskRate=valueViews[13].getText().toString().substring(0,valueViews[13].getText().toString().length()-1);
				if(Double.valueOf(tempRiskRate)>0) {
					valueViews[13].setTextColor(Color.RED);
				}else if (Double.valueOf(tempRiskRate)<0){
					valueViews[13].setTextColor(context.getResources().getColor(R.color.green2_ny));
				}
			}catch (Exception e){}
		}
	}
}
