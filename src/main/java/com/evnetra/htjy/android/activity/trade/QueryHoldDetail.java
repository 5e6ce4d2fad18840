/*
 * Shows a list of open positions, one block per hold row, built as a flat list of label and value
 * strings for the adapter. onCreate reads the launching intent's action to decide whether rows are
 * filtered by long or short side, then calls loadHolds(1), which copies grid rows and per-order
 * detail maps from the application's shared market data. A timer task fires every second. A
 * "HAVEDEAL" broadcast, or a request-55 result carrying refresh_data, clears both cached
 * collections and queues a full hold query. The finished texts go to the UI thread through
 * ListRefreshRunnable, together with the row count from before the load.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.HoldDetailAdapter;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class QueryHoldDetail extends BaseTradeActivity {
	/** 所有列表的行控件*/
	ListView listView;
	/**商品代码*/
	String stuffCode ="";
	/** listview适配器*/
	HoldDetailAdapter holdAdapter;
	
	TextView onlyTextView;
	Context context;
	MyApplication app;
	TradeService dataHelper;
	Dialog dialog;
	/** 持仓明细全局数据*/
	ArrayList<ArrayList<String>> allHolds;
	/** 刷新*/
	Timer refreshTimer;
	TimerTask refreshTask;
	/** 持仓明细 */
	ArrayList<ArrayList<String>> holdList;
	/** 每个单号的详细信息 */
	List<List<Map<String, String>>> holdDetails;
	/** 是否从交易查询进入 */
	Boolean fromTradeQuery;
	/** 记录条数 */
	String recordCount;

	public int selectedPosition;
	/** item显示内容和Adapter绑定显示*/
	ArrayList<String> itemTexts = new ArrayList<String>();
	String[] tradeLabels;
	String[] tradeValues;
	
	int currentPage;
	public int loadedCount = 0;
	
	public String  sellPrice = null;
	public String buyPrice = null;
	public String lastPrice = null;
	public  String totalAmount = null;
	
	/** 成交广播接收器 */
	DealReceiver dealReceiver;
	/**
	 * Launching action that sets stuffCode but leaves fromHome false, so no long/short filtering
	 * is applied.
	 */
	private final String DROPDETAIL = "DROP";
	boolean fromHome = false;
	
	boolean isRefreshing = false;
	boolean isPaused = false;
	
	/** 持仓界面 多/空 */
	boolean isLongSide;
	
	
	/**
	 * Handles the "HAVEDEAL" action registered in onCreate. Both collections are cleared before
	 * reload() because loadHolds only ever appends to them; without the clear, the next load would
	 * stack new rows on top of stale ones.
	 */
	class DealReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			if (action.equals("HAVEDEAL")) {
				/*刷新持仓数据*/
				holdDetails.clear();
				allHolds.clear();
				reload();
			}
		}
	}
	
	/** 刷新列表*/
	public void loadHolds(int refreshType) {
		// itemTexts is rebuilt on each call, while allHolds keeps accumulating. len captures
		// allHolds' size before this call adds to it and is handed to ListRefreshRunnable.
		itemTexts = new ArrayList<String>();
		int len = allHolds.size();
		// Only refresh types 1 and 173 pull fresh rows from market data. Any other type re-renders
		// the existing allHolds against the current quotes.
		if (refreshType == 1 || refreshType == 173) {
			holdList = app.getCommonTrade().getMarketData().getGrid();
			
			allHolds.addAll(holdList);
			
			/* 全局数据 储存详细信息*/
		
			if (fromHome) {
				// From the home screen, each detail row's map at index 2 must carry a "多/空" entry.
				// Only rows whose value matches the requested side ("多" when isLongSide, otherwise
				// "空") are kept.
				List<List<Map<String, String>>> all = app.getCommonTrade().getMarketData().getHoldDetails();
				for (int x =0;x<all.size();x++) {
					List<Map<String, String>> row = all.get(x);
					Map<String, String> ele = row.get(2);
					if (isLongSide) {
						if (ele.get("多/空").equals("多")) {
							List<List<Map<String, String>>>  holdlist = new ArrayList<List<Map<String, String>>> ();
							holdlist.add(row);
							holdDetails.addAll(holdlist);
						}
					}else {
						if (ele.get("多/空").equals("空")) {
							List<List<Map<String, String>>>  holdlist = new ArrayList<List<Map<String, String>>> ();
							holdlist.add(row);
							holdDetails.addAll(holdlist);
						}
					}
					
				}
			}else {
				// Not from home: every detail row is copied unfiltered.
				holdDetails.addAll(app.getCommonTrade().getMarketData().getHoldDetails());
			}
		}
		
		
		//获得每条信息
		HashMap<String, String> sellMap;
		
		// Grid row columns used: 0 order number, 1 commodity (mapped to a quote key through
		// getCodeKeys), 2 side "多"/"空", 3 amount, 4 open price, 7 open time.
		for(int i = 0;i<allHolds.size();i++){
			ArrayList<String> list = allHolds.get(i);

			// Rows on the opposite side are skipped, mirroring the detail-row filter above.
			if (fromHome) {
				if (isLongSide) {
					if (list.get(2).equals("空")) {
						continue;
					}
				}else {
					if (list.get(2).equals("多")) {
						continue;
					}
				}
			}
			// Each kept row appends 14 strings, seven label/value pairs in this fixed order.
			itemTexts.add("单号:");
			itemTexts.add(list.get(0));
			itemTexts.add("持仓盈亏:");
			String buyOrSell = null;
			String price = null;
			
			sellMap = new HashMap<String, String>();
			HashMap<String, HashMap<String, String>> quoteStuffHash = app.getCommonTrade().getMarketData().getQuotes();
			Map<String, String> stuffNames = app.getCommonTrade().getMarketData().getCodeKeys();
			// Column 1 is translated by getCodeKeys into the key that getQuotes and getDetailsMap
			// are indexed by.
			sellMap = quoteStuffHash.get(stuffNames.get(list.get(1)));
			// A long position is valued at the sell quote with sign 1; a short one at the buy
			// quote with sign -1.
			if (list.get(2).equals("多")) {
				buyOrSell = "1";
				
				price = sellMap.get("sell");
			}else if (list.get(2).equals("空")) {
				buyOrSell = "-1";
				
				price = sellMap.get("buy");
				
			}
			
			// 模式0、1、3或无行情时盈亏显示0.00
			int mode = app.getSession().getStatus();
			// Session status 0, 1 or 3, or a buy quote of "--", shows 0.00 instead of a computed
			// profit.
			if (mode == 0 || mode == 1 || mode == 3 || sellMap.get("buy").equals("--")) {
				itemTexts.add("0.00");
			}else {

				// Profit = (quote - open price in column 4) × amount in column 3 × element 1 of
				// the commodity's details list × sign. Example, short: buy 100.5, open 101, amount
				// 2, ratio 10 gives (100.5 - 101) × 2 × 10 × -1 = 10.0, which is then formatted.
				itemTexts.add(DialogUtil.formatDecimal(calcProfit(price, list.get(4), list.get(3),
						app.getCommonTrade().getMarketData().getDetailsMap().get(stuffNames.get(list.get(1))).get(1),buyOrSell)));
				
			}
			itemTexts.add("商品 :");
			itemTexts.add(list.get(1));
			itemTexts.add("持仓量  :");
			itemTexts.add(list.get(3));
			itemTexts.add("多/空:");
			itemTexts.add(list.get(2));
			itemTexts.add("平仓价  :");
			String code = stuffNames.get(list.get(1));
			String tradeprice = null;
			// The close price follows the same side rule as the profit: sell for long, buy for
			// short.
			if (list.get(2).equals("多")) {
				tradeprice = quoteStuffHash.get(code).get("sell");
			}else if (list.get(2).equals("空")) {
				tradeprice = quoteStuffHash.get(code).get("buy");
			}
			
			itemTexts.add(DialogUtil.formatDecimal(tradeprice));
			itemTexts.add("建仓时间:");
			String datatime = list.get(7);
			itemTexts.add(DialogUtil.formatDateTime(datatime));
			
		}
		
		// The strings may be built on the calling thread, so the list update is posted to the UI
		// thread.
		runOnUiThread(new ListRefreshRunnable(this, refreshType, len));
	}
	
	
	/***
	 * 调用计算公式，返回实时盈亏
	 */
	public String calcProfit(String currentPrice,String profit,String amount,String ratio,String sign) {
		/***持仓盈亏=（最新价-建仓均价）x持仓手数x每跳盈亏x 多空标志 */
		return String.valueOf((Double.parseDouble(currentPrice)-Double.parseDouble(profit))*Double.parseDouble(amount)*Double
				.parseDouble(ratio)*Double.parseDouble(sign));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryholddetail);
		context = this;
		app = (MyApplication) context.getApplicationContext();
		dataHelper = new TradeService(context);
		/** 判断是否是交易查询*/
		fromTradeQuery = this.getIntent().getBooleanExtra("fromtradequery", false);
		// Record count arrives as a string under the "RECODE_COUNT" extra.
		recordCount = this.getIntent().getStringExtra("RECODE_COUNT");
		/** 初始页默认为0*/
		currentPage = 0;
		holdDetails = new ArrayList<List<Map<String, String>>>();
		String action = this.getIntent().getAction();
		if (action!= null) {
			if (action.equals(this.DROPDETAIL)) {
				stuffCode = this.getIntent().getStringExtra("stuffcode");
			}else if (action.equals("HOMEDROP") || action.equals("HOMEDETAIL") || action.equals("HUIZONGDROP")){
				// These three actions also turn on side filtering. isLongSide comes from the
				// "多/空:" extra and defaults to true (long); QueryHoldTotalDe sends it with action
				// HOMEDETAIL.
				stuffCode = this.getIntent().getStringExtra("stuffcode");
				// 按多空筛选持仓
				fromHome = true;
				/** 多/空*/
				isLongSide = this.getIntent().getBooleanExtra("多/空:", true);
			}
			
		}
		
		
		// A separate text view is inflated with a refresh click listener; it is not placed in this
		// activity's layout here.
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.textview, null);
		onlyTextView = (TextView) layout.findViewById(R.id.tvonly);
		onlyTextView.setOnClickListener(new RefreshClickListener(this));
		
		// allHolds must exist before loadHolds(1), because that method appends to it.
		allHolds = new ArrayList<ArrayList<String>>();
		
		ImageButton btnBack = (ImageButton) findViewById(R.id.back);
		btnBack.setOnClickListener(new HoldListCloseListener(this));
		
		listView = (ListView) findViewById(R.id.listView_Holder_Detail);
		listView.setCacheColorHint(0);
		/** 持仓数据处理*/
		loadHolds(1);
		
		// 启动行情自动请求定时器
		refreshTimer = new Timer();
		refreshTask = new ReloadTimerTask(this);
		// The first run comes after 500 ms, then one every 1000 ms on the timer's own thread,
		// until onDestroy cancels it.
		refreshTimer.schedule(refreshTask, 500, 1000);
		
		listView.setAdapter(holdAdapter);
		if (holdAdapter == null) {
			holdAdapter = new HoldDetailAdapter(context, itemTexts);
		}
		holdAdapter.notifyDataSetChanged();
		
		/** 持仓明细列表点击持仓明细接口*/
		listView.setOnItemClickListener(new HoldItemClickListener(this));
		
		/** 注册成交广播接收器*/
		IntentFilter filter = new IntentFilter();
		filter.addAction("HAVEDEAL");
		dealReceiver = new DealReceiver();
		// Records on the base class that a receiver is registered, before registering it.
		this.receiverRegistered  = true;
		this.registerReceiver(dealReceiver, filter);
	}
	
	/** 持仓明细入参*/
	HashMap<String, Object> pendingParams;
	
	/** 持仓明细完整请求 */
	private void reload(){
		// Queues a full hold query through the base class's addTask.
		addTask(new HoldQueryTask(this));
	}
	
	/** 重新加载持仓明细*/
	final void resetHolds() {
		// Starts each page request with a fresh, empty parameter map.
		pendingParams = new HashMap<String, Object>();
		addTask(new LoadNextPageTask(this));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 55 with RESULT_OK and refresh_data set to true triggers a full reload.
		// QueryHoldDetailDe puts exactly this flag in its result when a child returns 59.
		switch (requestCode) {
		/** 持仓明细回调*/
		case 55:	
			// 返回成功且带有重新查询标记时重新请求
			if (resultCode == RESULT_OK) {
				if (data != null) {
					boolean needReload = data.getBooleanExtra("refresh_data",
							false);
					if (needReload) {
						reload();
					}
				}
			} 
			break;

		default:
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer and its task so ReloadTimerTask no longer fires, then unregisters the
		// receiver registered in onCreate.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (refreshTask != null) {
			refreshTask.cancel();
		}
		unregisterReceiver(dealReceiver);
	}
}
