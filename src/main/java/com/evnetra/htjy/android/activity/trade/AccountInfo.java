/*
 * Shows an account summary screen. onCreate binds fifteen text views, loads a list of account
 * strings from the shared application's market data, and fills the views from it. It then starts a
 * timer whose task is handed this activity, first firing after 500 ms and then every 1000 ms.
 * computeValues builds a PortfolioSummary from the context and overwrites selected views (market
 * value, available funds, profit figure and ratio) with the computed results. It also keeps those
 * results in fields and in the values array. onDestroy cancels the timer.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.manager.trade.PortfolioSummary;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Account info.
 * 
 */
@SuppressLint("HandlerLeak")
public class AccountInfo extends BaseTradeActivity {

	/**
	 * 总资产
	 */
	private String marketValue;
	/**
	 * 可用资金
	 */
	private String availableValue;
	/**
	 * 浮动盈亏
	 */
	public String profitText;
	/**
	 * 盈亏率
	 */
	private double profitRatio;
	/**
	 * 公用资源
	 */
	private MyApplication app;
	private Context context;

	String cachedText = null;
	String cachedLabel = null;

	/**
	 * Created during field initialisation, so the handler already exists when onCreate runs.
	 */
	Handler handler = new AccountInfoHandler(this);

	private Timer refreshTimer;

	TextView[] valueViews;
	ArrayList<String> accountData;

	/**
	 * Slots written by computeValues: 0 market value, 1 available funds, 3 net profit, 4 profit
	 * ratio; index 2 is never written in this class.
	 */
	public Double[] values = new Double[5];

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountinfo);
		app = (MyApplication) getApplicationContext();
		context = this;
		((ImageButton)findViewById(R.id.back)).setOnClickListener(new AccountInfoCloseListener(this));
		// One slot per layout view tv_1 to tv_15; updateViews writes account entry i into slot i.
		valueViews = new TextView[15];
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

		// loadData has to come before updateViews, which does nothing while accountData is null.
		loadData();
		updateViews();

		refreshTimer = new Timer();
		refreshTimer.schedule(new RefreshTimerTask(this), 500, 1000);
	}

	@Override
	protected void onDestroy() {
		// Cancelled before super.onDestroy so no further scheduled refresh starts for a destroyed
		// activity.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		super.onDestroy();
	}

	/**
	 * Update all views.
	 * 
	 */
	public void updateViews() {

		if (accountData != null) {
			// Bounded by both 15 and the list size, so a shorter list fills only the first views
			// and extra entries are ignored.
			for (int i = 0; i < 15 && i < accountData.size(); i++) {
				valueViews[i].setText(accountData.get(i));
			}
			// Argument 0 makes computeValues also write the profit ratio view and the coloured
			// profit view.
			computeValues(0);
		}
	}

	/**
	 * Load data.
	 * 
	 */
	public void loadData() {

		// The result may be null; updateViews and computeValues both check for that.
		accountData = app.getCommonTrade().getMarketData().getFirmInfo();
	}

	/**
	 * Compute values.
	 * 
	 * @param titleType
	 *            0 also updates the views, -1 skips the market and available values
	 * @return Double[]
	 */
	public Double[] computeValues(final int titleType) {

		final PortfolioSummary summary = new PortfolioSummary();
		// Results are read by index: 0 market value, 1 available funds, 2 net profit, 3 profit
		// ratio, each as number text.
		final String[] positionResults = summary.computeSummary(context);

		double netAsset = 0;

		if (accountData != null) {
			// Only a list of exactly 15 entries uses the summary results; otherwise netAsset stays
			// 0, but the profit view is still written below.
			if (accountData.size() == 15) {
				// Session status 0, 1 or 3 forces net profit to 0; any other status parses it from
				// the summary.
				if (app.getSession().getStatus() != 0
						&& app.getSession().getStatus() != 3
						&& app.getSession().getStatus() != 1) {
					netAsset = Double.valueOf(positionResults[2]);
				} else {
					netAsset = 0;
				}

				if (titleType != -1) {
					marketValue = positionResults[0];
					availableValue = positionResults[1];
					profitRatio = 0;
					// When account entry 8 parses to 0, the ratio is forced to 0; non-numeric text
					// there makes Double.valueOf throw NumberFormatException.
					if (Double.valueOf(accountData.get(8)) == 0) {
						profitRatio = 0;
					} else {
						profitRatio = Double.valueOf(positionResults[3]);
					}

					if (titleType == 0) {
						if (profitRatio == 0) {
							valueViews[13].setText("0.00%");
						} else {
							// The ratio is a fraction multiplied by 100, e.g. 0.0523 gives about
							// 5.23, which is formatted and suffixed with %.
							valueViews[13].setText(DialogUtil.formatDecimal(String
									.valueOf(profitRatio * 100)) + "%");
						}
					}

					valueViews[1].setText(DialogUtil.formatDecimal(marketValue + ""));
					valueViews[6].setText(DialogUtil.formatDecimal(availableValue + ""));
				}
			}

			profitText = DialogUtil.formatDecimal(String.valueOf(netAsset));
			if (titleType == 0) {
				// Colour follows the sign of net profit: positive red, zero white, negative green.
				if (netAsset > 0) {
					valueViews[4].setTextColor(getResources().getColor(
							R.color.yingkui_red));
				} else if (netAsset == 0) {
					valueViews[4].setTextColor(getResources().getColor(
							R.color.white));
				} else if (netAsset < 0) {
					valueViews[4].setTextColor(context.getResources().getColor(
							R.color.yingkui_green));
				}
				valueViews[4].setText(profitText);
			}
		}

		// With titleType -1 or a list not 15 long, these fields keep values from an earlier call,
		// or null if none was made.
		values[0] = marketValue == null ? null : Double.valueOf(marketValue);
		values[1] = availableValue == null ? null : Double.valueOf(availableValue);
		values[3] = netAsset;
		values[4] = profitRatio;
		return values;
	}

}
