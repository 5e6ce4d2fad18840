/*
 * Lists every aggregated holding from the shared market data as a flat run of label/value strings
 * shown by HoldTotalAdapter. Each holding contributes commodity name, day profit, type, quantity,
 * open average and transfer price. onCreate fills the rows once from QuoteFetcher.computeProfits
 * and hides the list with a toast when nothing is found. It changes the title when not opened from
 * a trade query, then schedules HoldTotalTimerTask 2 s later and every 1 s, stopping it on stop
 * and destroy.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter.HoldTotalAdapter;
import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.trade.QuoteFetcher;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({ "HandlerLeak", "ShowToast" })
public class QueryHoldTotal extends BaseTradeHtnyActivity {

	// Flat list in which each holding adds 12 strings, six label/value pairs in a fixed order; the
	// adapter reads this same list.
	ArrayList<String> rows = new ArrayList<String>();
	Context context;
	MyApplication app;
	Boolean fromTradeQuery;
	private ListView holdListView;
	private HoldTotalAdapter holdAdapter;
	public int position = 0;
	private String selectedStuffCode;

	Timer refreshTimer;
	TimerTask refreshTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryholdtotal_ny);
		context = this;

		holdListView = (ListView) findViewById(R.id.listView_Holder);
		// The adapter shares the rows list, so fillHoldRows can clear and refill it in place and
		// then notify.
		holdAdapter = new HoldTotalAdapter(context, rows);
		holdListView.setAdapter(holdAdapter);
		app = (MyApplication) getApplicationContext();

		fromTradeQuery = getIntent().getBooleanExtra("fromtradequery", false);
		if (!fromTradeQuery) {
			TextView title = (TextView) findViewById(R.id.tv_title);
			title.setText("请选择持牌商品");
		}

		QuoteFetcher fetcher = new QuoteFetcher(context);
		fillHoldRows(fetcher.computeProfits());
		if (rows == null) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			holdListView.setVisibility(View.GONE);
		} else if (rows.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			holdListView.setVisibility(View.GONE);
		} else {
			holdListView.setVisibility(View.VISIBLE);
		}

		holdListView.setCacheColorHint(0);
		holdListView
				.setOnItemClickListener(new HoldTotalItemClickListener(this));

		ImageButton closeBtn = (ImageButton) findViewById(R.id.back);
		closeBtn.setOnClickListener(new HoldTotalCloseListener(this));

		startRefreshTimer();
	}

	@Override
	protected void onStop() {
		stopRefreshTimer();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		startRefreshTimer();
		super.onRestart();
	}

	// 停止定时器
	private void stopRefreshTimer() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}

		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}

	// 打开定时器
	private void startRefreshTimer() {
		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}

		if (refreshTask == null) {
			refreshTask = new HoldTotalTimerTask(this);
		}

		if (refreshTimer != null && refreshTask != null) {
			// Schedules HoldTotalTimerTask after 2000 ms, repeating every 1000 ms. The task cannot
			// be scheduled twice, so calls must alternate with stopRefreshTimer, which nulls both
			// fields.
			refreshTimer.schedule(refreshTask, 2000, 1000);
		}
	}

	public void fillHoldRows(HashMap<String, String> quoteHash) {

		// Cleared first so each refresh replaces the rows rather than appending to them.
		rows.clear();

		ArrayList<HoldTotalItem> holdTotalItems = app.getNyTrade().getMarketData().getHoldings();
		if (holdTotalItems != null) {
			for (int i = 0; i < holdTotalItems.size(); i++) {
				HoldTotalItem item = holdTotalItems.get(i);

				// 标签
				rows.add("商品:");
				// 商品
				rows.add(app.getNyTrade().getMarketData().getSymbolNames().get(item.getCommodityId()));
				// 当日盈亏
				rows.add("当日盈亏:");
				// Profit keys are the commodity's display name joined with its type, so name "X"
				// with type "购入" is looked up as "X购入". A missing key or a NumberFormatException
				// shows "--".
				if (quoteHash
						.get(app.getNyTrade().getMarketData().getSymbolNames()
								.get(item.getCommodityId()) + item.getType()) != null) {
					try {
						rows.add(DialogUtil.formatDecimal(String.valueOf(quoteHash
								.get(app.getNyTrade().getMarketData()
										.getSymbolNames().get(item.getCommodityId()) + item.getType()))));
					} catch (NumberFormatException e) {
						rows.add("--");
					}
				} else {
					rows.add("--");
				}
				rows.add("方式:");
				rows.add(item.getType());
				rows.add("持牌数:");
				rows.add(item.getQuantity());
				rows.add("摘牌均价:");
				rows.add(item.getOpenAverage());
				// 转让价
				rows.add("转让价:");
				String transferPrice = null;
				// Overwritten on every iteration, so after the loop it holds the last holding's
				// commodity id.
				selectedStuffCode = item.getCommodityId();
				// Quotes are keyed by commodity id. A missing quote map throws on the
				// cast-and-get, and the broad catch turns that into "--". A type other than "购入"
				// or "售出" leaves the price null for formatDecimal.
				try {
					if (item.getType().equals("购入")) {
						transferPrice = (String) ((HashMap) app.getNyTrade().getMarketData()
								.getQuotes().get(selectedStuffCode))
								.get("sell");
					} else if (item.getType().equals("售出")) {
						transferPrice = (String) ((HashMap) app.getNyTrade().getMarketData()
								.getQuotes().get(selectedStuffCode))
								.get("buy");
					}
					String transferPriceStr = DialogUtil
							.formatDecimal(transferPrice);
					rows.add(transferPriceStr);
				} catch (Exception e) {
					rows.add("--");
				}

			}

			// Notification happens only when holdings were non-null; a null list leaves the
			// cleared rows un-notified.
			holdAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopRefreshTimer();
	}

}
