/*
 * Shows one commodity-and-side summary as eight label/value pairs, with a close button and, when
 * opened from home, a button that opens QueryHoldDetail filtered to that side. For action
 * "homedetail", onCreate finds the item-detail index matching the stuffcode and buyorsell extras;
 * otherwise it uses positionid. loadDetail fills keys/values from that ItemDetail and live quotes,
 * and a one-second timer task refreshes it. A child result of 59 closes this screen.
 */
package com.evnetra.htjy.android.activity.trade;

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
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.ProfitLossInfoAdapter;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.manager.trade.ProfitCalculator;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class QueryHoldTotalDe extends BaseTradeActivity {
	/**
	 * Index into getItemDetails() of the item being shown.
	 */
	public int position = 0;
	/** 持仓明细列表 */
	private ListView listView;
	/** 平仓按钮和明细按钮 */
	private Button printButton, detailButton;
	String[] keys;
	String[] values;
	ArrayList<String> rowTexts = new ArrayList<String>();
	/** 持仓汇总Adapter */
	ProfitLossInfoAdapter detailAdapter;
	Context context;
	MyApplication app;
	Timer refreshTimer;
	/**
	 * Filtered-vector index where loadDetail last matched the commodity name.
	 */
	public int matchIndex;
	// 消息传送
	@SuppressLint("HandlerLeak")
	private Handler handler = new QueryHoldTotalDeRefreshHandler(this);
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryholdtotalde);
		
		app = (MyApplication) getApplicationContext();
		context = this;
		/** 进入详情按钮 */
		detailButton = (Button) findViewById(R.id.bt_detail);
		
		String action = this.getIntent().getAction();
		// Search keeps the last matching index. With no match, position stays 0.
		if (action != null && action.equals("homedetail")) {
			
			String stuffCode = this.getIntent().getStringExtra("stuffcode");
			String buyOrSell = this.getIntent().getStringExtra("buyorsell");
			
			detailButton.setVisibility(View.VISIBLE);
			
			for (int i = 0;i<app.getCommonTrade().getMarketData().getItemDetails().size();i++) {
				ItemDetail item = app.getCommonTrade().getMarketData().getItemDetails().get(i);
				
				if (item.getStuffCode().equals(stuffCode) && item.getDirection().equals(buyOrSell)) {
					position = i;
				}
			}
		}else {
			/** 获取持仓汇总，转入下一列表项 */
			position = this.getIntent().getIntExtra("positionid", 0);
		}
		/** 持仓汇总显示 */
		listView = (ListView) findViewById(R.id.listView_Holder_Detail);
		/** 隐藏listview 透明时，因背景透明，显示滑动拖拽背景。所以设置周围透明色 */
		listView.setCacheColorHint(0);
		/** 持仓汇总退出键 */
		ImageButton btnBack = (ImageButton) findViewById(R.id.back);
		btnBack.setOnClickListener(new TotalDetailCloseListener(this));

		/** 平仓按钮 */
		printButton = (Button) findViewById(R.id.btn_p);
		
		printButton.setOnClickListener(new HoldDropClickListener(this));
		// Must run before the adapter is built below, because it creates the keys and values
		// arrays. If position is out of range they stay null.
		loadDetail();

		// 启动行情自动请求定时器
		refreshTimer = new Timer();
		QueryHoldTotalDeRefreshTimerTask task = new QueryHoldTotalDeRefreshTimerTask(this);
		// The first refresh comes after 500 ms, then one every 1000 ms, until onDestroy cancels
		// the timer.
		refreshTimer.schedule(task, 500, 1000);

		detailAdapter = new ProfitLossInfoAdapter(context, keys, values);
		listView.setAdapter(detailAdapter);

		detailButton.setOnClickListener(new QueryClickListener(this));
	}

	void openDetail(final HashMap<String, Object> params) {
		
		// Sends the side as the boolean "多/空:", the code found through getCodeKeys from the
		// commodity name, and action HOMEDETAIL. QueryHoldDetail treats HOMEDETAIL as a request to
		// filter by side.
		Intent intent = new Intent(context, QueryHoldDetail.class);
		
		// values[1] holds the direction, so "多" maps to true and anything else to false.
		boolean isLongSide = (values[1].equals("多") ? true : false);
		intent.putExtra("多/空:", isLongSide );
		/** 商品代码 */
		intent.putExtra("stuffcode",app.getCommonTrade().getMarketData().getCodeKeys().get(values[0]));
		/** 记录条数 */
		intent.putExtra("RECODE_COUNT", (String) params.get("recordcount"));
		/** 交易查询标志 */
		intent.putExtra("fromtradequery", true);
		/** 传递动作信息 */
		intent.setAction("HOMEDETAIL");
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 59 from a child closes this summary screen as well.
		if (resultCode == 59) {
			this.finish();
		}
	}

	/** 加载持仓明细数据 */
	public void loadDetail() {

		ArrayList<ItemDetail> list = app.getCommonTrade().getMarketData().getItemDetails();
		if (list != null) {
			// position must be below the list size; otherwise nothing is changed.
			if (list.size()>position) {
				ItemDetail entity = new ItemDetail();
				entity = app.getCommonTrade().getMarketData().getItemDetails().get(position);
				
				
				keys = new String[8];
				values = new String[8];
				keys[0] = "商品:";
				keys[1] = "多/空:";
				keys[2] = "持仓数:";
				keys[3] = "建仓均价:";
				keys[4] = "持仓均价:";
				keys[5] = "平仓价:";
				keys[6] = "当日浮动盈亏:";
				keys[7] = "占用订金:";
				values[0] = app.getCommonTrade().getMarketData().getSymbolNames().get(entity.getStuffCode());
				values[1] = entity.getDirection();
				values[2] = entity.getAmount();
				values[3] = entity.getEntrustPrice();
				values[4] = entity.getHoldPrice();
				/** 平仓价占位，下面按多空取行情价 */
				values[5] = "转让价需更新";
				values[6] = entity.getProfit();
				values[7] = entity.getLastPrice();
				HashMap<String, String> sellMap = new HashMap<String, String>();
				// The loop does not break, so the last match wins. With no match, sellMap stays
				// empty, the close price becomes "--" and the profit 0.00.
				for (int i = 0;i<app.getCommonTrade().getMarketData().getFilteredVector().size();i++) {
					if(values[0].equals(app.getCommonTrade().getMarketData().getFilteredVector().get(i))){
						sellMap = app.getCommonTrade().getMarketData().getQuotes().get(
								app.getCommonTrade().getMarketData().getSymbolsVector().get(i));
						matchIndex = i;
					}
				}
				if (values[1].equals("多")) {
					String sell = sellMap.get("sell");
					if (sell == null || sell.equals("--")) {
						values[5] = "--";
					}else {
						values[5] = DialogUtil.formatDecimal(sellMap.get("sell"));
					}


				}else if (values[1].equals("空")) {
					String buy = sellMap.get("buy");
					if (buy == null || buy.equals("--")) {
						values[5] = "--";
					}else {
						values[5] = DialogUtil.formatDecimal(sellMap.get("buy"));
					}

				}
				

				int mode ;
				// Session status 0, 1 or 3, or no usable buy quote, shows 0.00 instead of the
				// calculated profit.
				if ((mode = app.getSession().getStatus()) == 0 || mode == 1 
						|| mode == 3 || sellMap.get("buy") == null || sellMap.get("buy").equals("--")) {

					values[6] = "0.00";
				}else {
					HashMap profits = new ProfitCalculator(context)
							.calculateProfits();
					// Same key as QueryHoldTotal: commodity name plus direction, for example a
					// name followed by "空".
					if (profits.get(values[0]+values[1]) != null) {
						values[6] = DialogUtil.formatDecimal(String.valueOf(profits.get(values[0]+values[1])));
					}else {
						values[6] = "0.00";
					}
					
					
					rowTexts = new ArrayList<String>();
					new HashMap<String, String>();
				
				}

				// On the first call from onCreate the adapter is still null, so one is built here;
				// onCreate then builds another over the same arrays.
				if (detailAdapter == null) {
					detailAdapter = new ProfitLossInfoAdapter(context, keys, values);
					detailAdapter.notifyDataSetChanged();
				} else {
					// Later timer-driven calls ask the handler to refresh instead.
					handler.sendEmptyMessage(0);
				}
			}
			
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stops the refresh timer before the activity is torn down.
		refreshTimer.cancel();
		super.onDestroy();
	}
}
