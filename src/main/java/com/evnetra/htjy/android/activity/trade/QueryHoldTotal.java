/*
 * Lists one summary block per held commodity and side, taken from the market data's item details,
 * showing day profit, amount, open price and close price. loadTotals clears the shared rows list
 * and refills it with 12 strings per item (six label/value pairs), then notifies the adapter.
 * onCreate runs it once and decides list visibility from the result. A timer task fires every
 * second.
 */
package com.evnetra.htjy.android.activity.trade;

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
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.HoldTotalAdapter;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.manager.trade.ProfitCalculator;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

@SuppressLint({ "HandlerLeak", "ShowToast" })
public class QueryHoldTotal extends BaseTradeActivity {
	public int selectedPosition = 0;
	/** listview 展示界面 */
	private ListView listView;
	/** 持仓汇总适配器 */
	private HoldTotalAdapter totalAdapter;
	Context context;
	/** listview 显示信息 */
	private ArrayList<String> rows = new ArrayList<String>();
	/** 全局对象值 */
	MyApplication app;
	/** 实时刷新 */
	Timer refreshTimer;
	/** 是否从交易查询进入 */
	Boolean fromTradeQuery;
	/** 当前商品 */
	private String currentStuff;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryholdtotal);
		context = this;

		listView = (ListView) findViewById(R.id.listView_Holder);
		// rows is only cleared and refilled, never replaced, so the adapter is given this one list
		// object.
		totalAdapter = new HoldTotalAdapter(context, rows);
		listView.setAdapter(totalAdapter);

		app = (MyApplication) getApplicationContext();

		/** 判断是否是交易查询 */
		fromTradeQuery = this.getIntent().getBooleanExtra(
				"fromtradequery", false);
		// When not entered from trade query, the title asks the user to pick a held commodity.
		if (!fromTradeQuery) {
			TextView tvTitle = (TextView) findViewById(R.id.tv_title);
			tvTitle.setText("请选择持仓商品");

		}

		loadTotals();

		// No item details, or an empty list, leaves rows empty: a toast is shown and the list is
		// hidden.
		if (rows == null) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			listView.setVisibility(View.GONE);
		} else if (rows.size() == 0) {
			Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			listView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.VISIBLE);
		}

		listView.setCacheColorHint(0);
		
		/**点击进入列表项 进给用户可操作事件*/
		listView.setOnItemClickListener(new TotalItemClickListener(this));

		/** 返回键 */
		ImageButton btnBack = (ImageButton) findViewById(R.id.back);
		btnBack.setOnClickListener(new TotalCloseClickListener(this));

		// The first refresh comes after 500 ms, then one every 1000 ms, until onDestroy cancels
		// the timer.
		refreshTimer = new Timer();
		TotalRefreshTask task = new TotalRefreshTask(this);
		refreshTimer.schedule(task, 500, 1000);

	}

	/**
	 * 加载多空汇总数据
	 */
	public void loadTotals() {
		rows.clear();
		// Null details leave rows empty and skip the adapter notification.
		ArrayList<ItemDetail> details = app.getCommonTrade().getMarketData().getItemDetails();
		if (details != null) {
			for (int i = 0; i < details.size(); i++) {
				 ItemDetail entity = details.get(i);
				rows.add("商品:");
				/** 根据商品代码获取商品文字 */
				rows.add(app.getCommonTrade().getMarketData().getSymbolNames().get(entity.getStuffCode()));
				// Profits are keyed by commodity name plus direction, for example a name followed
				// by "多".
				rows.add("当日盈亏");
				/** 持仓汇总显示盈亏格式化0.00 */
				HashMap profits = new ProfitCalculator(context)
						.calculateProfits();
				// 以商品名加多空方向为键取对应盈亏
				if (profits.get(app.getCommonTrade().getMarketData().getSymbolNames()
						.get(entity.getStuffCode())
						+ entity.getDirection()) != null) {
					rows.add(DialogUtil.formatDecimal(String.valueOf(profits.get(app.getCommonTrade().getMarketData().getSymbolNames().get(entity.getStuffCode())
							+ entity.getDirection()))));
				} else {
					// With no profit entry for that key, 0.00 is shown.
					rows.add("0.00");
				}
				rows.add("多/空:");
				rows.add(entity.getDirection());
				rows.add("持仓数:");
				rows.add(entity.getAmount());
				rows.add("建仓均价:");
				rows.add(entity.getEntrustPrice());
				rows.add("平仓价:");
				// Overwritten for each item, so after the loop it holds the last item's code.
				currentStuff = entity.getStuffCode();
				String price = null;
				// The close price is the sell quote for long and the buy quote for short; any
				// other direction leaves price null.
				if (entity.getDirection().equals("多")) {
					price = app.getCommonTrade().getMarketData().getQuotes().get(currentStuff)
							.get("sell");
				} else if (entity.getDirection().equals("空")) {
					price = app.getCommonTrade().getMarketData().getQuotes().get(currentStuff)
							.get("buy");
				}

				/** 平仓价：多取卖价，空取买价 */
				rows.add(DialogUtil.formatDecimal(price));
			}
			
			totalAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so TotalRefreshTask no longer fires.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}
}
