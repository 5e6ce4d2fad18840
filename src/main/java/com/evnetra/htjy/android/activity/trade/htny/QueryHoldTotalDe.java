/*
 * Shows one aggregated holding as eight label/value pairs and refreshes them on a 1 s timer from
 * the shared market data. The holding is found either by matching the intent's "stuffcode" and
 * "buyorsell" when the action is "homedetail", or from "positionid". loadDetailItems fills the
 * arrays, taking the transfer price from quotes and the real-time profit from
 * QuoteFetcher.computeProfits. Its first call creates the adapter, and later calls send message 0
 * to the handler. openDetail opens QueryHoldDetail with the record list bundled, and result code
 * 59 from any child closes this screen.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.StuffInfoAdapter;
import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.trade.QuoteFetcher;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class QueryHoldTotalDe extends BaseTradeHtnyActivity {
	/**
	 * labels and values are parallel arrays of length 8, built by loadDetailItems; they stay null
	 * if position is out of range.
	 */
	String[] labels;
	String[] values;
	/**
	 * getDigits classification of the current commodity; 4 combined with a "homedetail" launch
	 * hides the drop button.
	 */
	int status;
	private Button pButton;
	StuffInfoAdapter detailAdapter;
	Context context;
	MyApplication app;
	ArrayList<String> rowList = new ArrayList<String>();
	private Button detailButton;
	Dialog dialog;
	public int position = 0;
	/**
	 * Index in the filtered vector of the last row matching the commodity name.
	 */
	public int matchedIndex;
	Timer refreshTimer;
	TimerTask refreshTask;

	@SuppressLint("HandlerLeak")
	private Handler handler = new HoldTotalRefreshHandler(this);
	private ListView detailListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryholdtotalde_ny);
		app = (MyApplication) getApplicationContext();
		context = this;

		// 交易按钮
		detailButton = (Button) findViewById(R.id.bt_detail);

		if (getIntent().getAction() != null
				&& getIntent().getAction().equals("homedetail")) {

			// 取得转跳参数里的方式和商品名
			String ttproductcode = getIntent().getStringExtra("stuffcode");
			String buyorsell = getIntent().getStringExtra("buyorsell");
			// 首先让详情按钮显示，以支持查询该商品的持牌明细
			detailButton.setVisibility(View.VISIBLE);

			// 基于转跳参数内的商品和方式，在持牌列表里匹配后，确定本行在持牌列表的位置
			for (int i = 0; i < app.getNyTrade().getMarketData()
					.getHoldings().size(); i++) {
				HoldTotalItem item = app.getNyTrade().getMarketData()
						.getHoldings().get(i);
				// The loop does not break, so the last holding matching both code and type wins;
				// with no match, position stays 0.
				if (item.getCommodityId().equals(ttproductcode)
						&& item.getType().equals(
								buyorsell)) {
					position = i;
				}
			}

		} else {
			// 取得上一窗口提交的仓位id
			position = getIntent().getIntExtra("positionid", 0);
		}

		detailListView = (ListView) findViewById(R.id.listView_Holder_Detail);
		detailListView.setCacheColorHint(0);

		ImageButton closeBtn = (ImageButton) findViewById(R.id.back);
		closeBtn.setOnClickListener(new HoldDetailDeCloseButtonListener(this));

		new HoldTotalItem();
		// Unlike loadDetailItems this lookup is unguarded, so it needs more than position holdings
		// in the list.
		HoldTotalItem item = app.getNyTrade().getMarketData()
				.getHoldings().get(position);

		// ttproductcode 是商品
		status = Integer.valueOf(app.getNyTrade()
				.getMarketData().getDigits(item.getCommodityId()));

		// 摘牌按钮
		pButton = (Button) findViewById(R.id.btn_p);
		// 根据当前商品的交易方式，前端是否需要隐藏交易按钮
		switch (status) {
		// Only the "homedetail" entry path hides the drop button for type 4; every other case
		// keeps it visible.
		case 4: {
			if (getIntent().getAction() != null
					&& getIntent().getAction().equals("homedetail")) {
				pButton.setVisibility(View.GONE);
			}
		}
			break;
		}
		pButton.setOnClickListener(new HoldTotalDropListener(this));

		// loadDetailItems runs first so labels and values exist for the adapter created just
		// below. That adapter replaces the one loadDetailItems built on this first call.
		loadDetailItems();
		// 行情定时刷新
		startRefreshTimer();

		detailAdapter = new StuffInfoAdapter(context, labels, values);
		detailListView.setAdapter(detailAdapter);

		detailButton.setOnClickListener(new HoldTotalQueryListener(this));
	}

	/**
	 * transactionType is true only for "购入". The stuffcode is looked up from the display name via
	 * getCodeKeys. The "RESOUCE" record list is wrapped as the single element of the "list" extra,
	 * and the child is started with request code 1 and action "HOMEDETAIL".
	 */
	void openDetail(HashMap<String, Object> map) {
		Intent intent = new Intent(context, QueryHoldDetail.class);
		boolean transactionType;
		if (values[1].equals("购入")) {
			transactionType = true;
		} else {
			transactionType = false;
		}
		intent.putExtra("方式:", transactionType);

		intent.putExtra("RECODE_COUNT", (String) map
				.get("recordcount"));
		intent.putExtra("stuffcode", app
				.getNyTrade().getMarketData().getCodeKeys().get(values[0]));
		intent.putExtra("fromtradequery", true);
		// 构造bundle参数列表
		ArrayList<HashMap<String, Object>> resource = (ArrayList<HashMap<String, Object>>) map
				.get("RESOUCE");
		Bundle parme = new Bundle();
		ArrayList lstResource = new ArrayList();
		lstResource.add(resource);
		parme.putParcelableArrayList("list", lstResource);
		intent.putExtras(parme);
		intent.setAction("HOMEDETAIL");
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 59:
			// Code 59 closes this screen without setting a result of its own.
			this.finish();
			break;
		}
	}

	public void loadDetailItems() {
		ArrayList<HoldTotalItem> holdTotalItems = app.getNyTrade().getMarketData()
				.getHoldings();
		// 防止index超界
		if (holdTotalItems != null) {
			// Guards against a null list and an index past the end; otherwise nothing is rebuilt
			// and the arrays keep their previous contents.
			if (holdTotalItems.size() > position) {

				new HoldTotalItem();
				HoldTotalItem item = app.getNyTrade().getMarketData()
						.getHoldings().get(position);

				labels = new String[8];
				values = new String[8];
				labels[0] = "商品:";
				labels[1] = "方式:";
				labels[2] = "持牌数:";
				labels[3] = "摘牌均价:";
				labels[4] = "当前持有价:";
				labels[5] = "转让价:";
				labels[6] = "实时盈亏:";
				labels[7] = "已交订金:";

				values[0] = app.getNyTrade().getMarketData().getSymbolNames()
						.get(item.getCommodityId());
				values[1] = item.getType();
				values[2] = item.getQuantity();
				values[3] = item.getOpenAverage();
				values[4] = item.getHoldingAverage();
				// Placeholder that is replaced below only for "购入" or "售出"; any other type keeps
				// this text.
				values[5] = "转让价需更新";
				values[6] = item.getFloatingProfit();
				values[7] = item.getMargin();

				// 刷新转让价、实时盈亏
				HashMap<String, String> quoteHash = new HashMap<String, String>();

				// No break here, so the last matching index wins; the filtered and symbols vectors
				// must be index-aligned. With no match, quoteHash stays empty.
				for (int i = 0; i < app.getNyTrade().getMarketData().getFilteredVector().size(); i++) {
					if (this.values[0].equals(app.getNyTrade()
							.getMarketData().getFilteredVector().get(i))) {
						quoteHash = app.getNyTrade().getMarketData().getQuotes().get(app
								.getNyTrade().getMarketData().getSymbolsVector().get(i));
						this.matchedIndex = i;
					}
				}

				// A "购入" holding shows the sell quote and a "售出" holding the buy quote. A missing
				// quote becomes "--", as does a NumberFormatException.
				if (this.values[1].equals("购入")) {
					try {
						this.values[5] = DialogUtil.formatDecimal(DialogUtil.valueOrDefault(quoteHash
								.get("sell"), "--"));
					} catch (NumberFormatException e) {
						this.values[5] = "--";
					}
				} else if (this.values[1].equals("售出")) {
					try {
						this.values[5] = DialogUtil.formatDecimal(DialogUtil.valueOrDefault(quoteHash
								.get("buy"), "--"));
					} catch (NumberFormatException e) {
						this.values[5] = "--";
					}
				}

				int dealMode = app.getNyTrade().getMarketData().getMarketStatus();
				// Profit shows "--" when market status is 0, 1 or 3, or when the buy quote is
				// absent or "--".
				if (dealMode == 0
						|| dealMode == 1
						|| dealMode == 3
						|| quoteHash.get("buy") == null
						|| quoteHash.get("buy").equals("--")) {
					this.values[6] = "--";
				} else {
					// 加载简约版行情
					QuoteFetcher quoteTask = new QuoteFetcher(context);
					HashMap<String, String> result = quoteTask.computeProfits();
					// The profit map is keyed by display name plus type, for example "X" and "售出"
					// give "X售出". computeProfits is recomputed on every refresh.
					if (result
							.get(values[0] + values[1]) != null) {
						this.values[6] = DialogUtil.formatDecimal(String.valueOf(result
								.get(values[0] + values[1])));
					} else {
						this.values[6] = "--";
					}

					rowList = new ArrayList<String>();
					new HashMap<String, HashMap<String, Object>>();

				}

				// Only the first call builds an adapter; afterwards message 0 goes to the handler
				// created on the main thread.
				if (detailAdapter == null) {
					detailAdapter = new StuffInfoAdapter(context, labels,
							values);
					detailAdapter.notifyDataSetChanged();
				} else {
					handler.sendEmptyMessage(0);
				}

			}
		}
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
			refreshTask = new HoldTotalRefreshTimerTask(this);
		}

		if (refreshTimer != null && refreshTask != null) {
			refreshTimer.schedule(refreshTask, 2000, 1000);
		}
	}

	@Override
	protected void onDestroy() {
		stopRefreshTimer();
		super.onDestroy();
	}
}
