/*
 * Shows the detail screen for one hold item and keeps it refreshed from the application's shared
 * market data. onCreate reads a list of items from the launching intent and takes the one at
 * "positionid". updateHoldDetail then fills that item's transfer price, stop-loss and take-profit
 * state, and floating profit, and binds it to a list adapter. A HoldDetailDeTimerTask is scheduled
 * 2 s after start and then every 1 s; it is stopped on stop and destroy and rebuilt on restart.
 * The buttons hand their work to listener classes, and requestDetail queues a cancel-order task
 * through addTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TableRow;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.HoldingItemAdapter;
import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.trade.QuoteFetcher;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class QueryHoldDetailDe extends BaseTradeHtnyActivity {
	private Button guaPingButton;
	private ListView detailListView;
	List<HoldItem> holdItems;
	private int position;
	private Button firstLeftButton;
	private Button firstRightButton;
	Button secondLeftButton;
	Button secondRightButton;
	Context context;
	MyApplication app;
	HoldingItemAdapter adapter;
	Timer refreshTimer;
	TimerTask refreshTask;
	/**
	 * Index into the filtered commodity vector of the last row matched by updateHoldDetail; if a
	 * later scan finds no match, the previous index is kept.
	 */
	public int matchIndex = 0;
	/**
	 * Replaced on each updateHoldDetail call by the list entry at position, so it refers to the
	 * same object the adapter was built with.
	 */
	HoldItem holdItem = new HoldItem();
	/**
	 * Once the adapter exists, updateHoldDetail sends message 0 here instead of rebuilding the
	 * adapter.
	 */
	private Handler handler = new HoldDetailRefreshHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryholddetailde_ny);
		context = this;
		app = (MyApplication) getApplicationContext();
		Intent intent = getIntent();
		// The "list" extra is an ArrayList whose element 0 is itself the item list. The raw cast
		// means a wrong element type only surfaces when an item is read.
		holdItems = (ArrayList) intent.getExtras().getParcelableArrayList("list").get(0);
		position = intent.getIntExtra("positionid", 0);

		ImageButton closeBtn = (ImageButton) findViewById(R.id.back);
		closeBtn.setOnClickListener(new HoldDetailDeCloseListener(this));

		detailListView = (ListView) findViewById(R.id.listView_detial);
		detailListView.setCacheColorHint(0);

		firstLeftButton = (Button) findViewById(R.id.btn_first_left);
		firstRightButton = (Button) findViewById(R.id.btn_first_right);
		secondLeftButton = (Button) findViewById(R.id.btn_second_left);
		secondRightButton = (Button) findViewById(R.id.btn_second_right);

		guaPingButton = (Button) findViewById(R.id.bt_guaping);

		// updateHoldDetail must run before setAdapter, because its first call (adapter still null)
		// is what creates the adapter; reversing them would bind null. The timer's first run is 2
		// s away, so it cannot race this first call.
		updateHoldDetail();
		startRefreshTimer();

		detailListView.setAdapter(adapter);

		firstLeftButton
				.setOnClickListener(new HoldDetailDeDropMarketListener(this));
		firstRightButton
				.setOnClickListener(new HoldDetailDeAppointListener(this));
		guaPingButton.setOnClickListener(new HoldDetailDeGuapingListener(this));
		secondLeftButton
				.setOnClickListener(new HoldDetailDeStopLossListener(this));
		secondRightButton
				.setOnClickListener(new HoldDetailDeTakeProfitListener(this));

		new HoldItem();
		// Shadows the field but resolves to the same list entry. Its commodity name is mapped
		// through getCodeKeys to the code that updateRowVisibility classifies.
		HoldItem holdItem = holdItems.get(position);
		updateRowVisibility(app.getNyTrade().getMarketData().getCodeKeys().get(holdItem.getCommodityName()));
	}

	// 请求交易
	public void requestDetail(String requestStr) {
		// The request string is passed unchanged to the task; addTask comes from the base
		// activity.
		addTask(new HoldDetailDeCancelOrderTask(this, requestStr));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// On result code 59 an Intent is created if the child returned none, so the "refresh_data"
		// flag can still be attached. This screen then reports RESULT_OK to its own caller and
		// closes.
		case 59:
			if (data == null) {
				data = new Intent();
			}
			data.putExtra("refresh_data", true);
			setResult(RESULT_OK, data);
			finish();
			break;
		}
	}

	public void updateHoldDetail() {

		holdItem = this.holdItems.get(this.position);

		// 查找行情哈希表
		HashMap<String, String> quoteHash = new HashMap<String, String>();

		String limitGap = null;
		// Linear scan by commodity name. The symbol at the same index in the symbols vector keys
		// both the details map and the quotes, so the two vectors must stay index-aligned. With no
		// match, quoteHash stays empty and limitGap stays null.
		for (int i = 0; i < app.getNyTrade().getMarketData().getFilteredVector().size(); i++) {

			// 找到匹配行
			if (holdItem.getCommodityName()
					.equals(app.getNyTrade().getMarketData().getFilteredVector().get(i))) {
				limitGap = (String) ((ArrayList) app
						.getNyTrade()
						.getMarketData()
						.getDetailsMap()
						.get(app.getNyTrade().getMarketData().getSymbolsVector()
								.get(i))).get(1);
				quoteHash = app.getNyTrade().getMarketData().getQuotes()
						.get(app.getNyTrade().getMarketData().getSymbolsVector().get(i));
				this.matchIndex = i;
				break;
			}
		}

		// 根据当前商品的交易方式、方向，判定转让价
		String transferPrice = null;

		//更新转让价
		String buySell = null;
		// The getDigits value picks the price. For 2 or 5, a "购入" item uses the sell quote with
		// direction "1", and a "售出" item uses the buy quote with "-1". For 4 the "new" quote is
		// used with "1". Any other value leaves both price and direction null.
		switch (app.getNyTrade().getMarketData().getDigits(holdItem.getCommodityId())) {
		case 2:
		case 5:
			if (holdItem.getType().equals("购入")) {
				transferPrice = quoteHash.get("sell");
				buySell = "1";
			} else if (holdItem.getType().equals("售出")) {
				transferPrice = quoteHash.get("buy");
				buySell = "-1";
			}
			break;
		case 4:
			transferPrice = quoteHash.get("new");
			buySell = "1";
			break;
		}

		try {
			// A missing price becomes "--" before formatting; if formatting throws
			// NumberFormatException, "--" is stored directly.
			holdItem.setTransferPrice(DialogUtil.formatDecimal(DialogUtil.valueOrDefault(transferPrice, "--")));
		} catch (NumberFormatException e1) {
			holdItem.setTransferPrice("--");
		}
		
		//更新止损止盈状态
		if (holdItem.getStopLoss() == null
				|| holdItem.getStopLoss().equals("0.00")
				|| holdItem.getStopLoss().equals("--")) {
			// A null, "0.00" or "--" stop-loss is normalised to "--" and its button greyed out.
			// Otherwise only clickability is restored: the background and text colour set by
			// disableButton are not reverted.
			holdItem.setStopLoss("--");
			disableButton(secondLeftButton);
		} else {
			secondLeftButton.setClickable(true);
		}

		if (holdItem.getStopProfit() == null
				|| holdItem.getStopProfit().equals("0.00")
				|| holdItem.getStopProfit().equals("--")) {
			// Same rule as stop-loss, applied to take-profit and the second right button.
			holdItem.setStopProfit("--");
			disableButton(secondRightButton);
		} else {
			secondRightButton.setClickable(true);
		}

		// 更新盈亏
		int dealMode = app.getNyTrade().getMarketData().getMarketStatus();
		
		// Profit shows "--" when market status is 0, 1 or 3, or when there is no "new" quote. This
		// check uses "new" even when the transfer price came from the buy or sell quote.
		if (dealMode == 0
				|| dealMode == 1
				|| dealMode == 3
				|| quoteHash.get("new") == null
				|| quoteHash.get("new").equals("--")) {
			holdItem.setFloatingProfit("--");
		} else {
			try {
				// 简约版行情接口
				QuoteFetcher fetcher = new QuoteFetcher(context);
				// calcProfit receives the transfer price, holding price, current quantity, the
				// details value limitGap and the direction chosen above.
				holdItem.setFloatingProfit(DialogUtil.formatDecimal(fetcher
						.calcProfit(transferPrice, holdItem.getHoldingPrice(),
								holdItem.getCurrentQuantity(), limitGap, buySell)));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				holdItem.setFloatingProfit("--");
			}
		}
		// 更新行
		if (adapter == null) {
			// Only the first call builds the adapter. The handler was created during construction
			// on the main thread, so later refreshes are delivered there.
			adapter = new HoldingItemAdapter(context, holdItem);
			adapter.notifyDataSetChanged();
		} else {
			handler.sendEmptyMessage(0);
		}
	}
	
	/**
	 * For type 2 or 5 the free-mode row is hidden; for 4 both common-mode rows are hidden. Other
	 * values leave all three rows visible.
	 */
	private void updateRowVisibility(String ttproductcode) {
		TableRow line1 = (TableRow) findViewById(R.id.tr_commonmode_line1);
		TableRow line2 = (TableRow) findViewById(R.id.tr_commonmode_line2);
		TableRow freeLine = (TableRow) findViewById(R.id.tr_freemode_line1);		//自由模式行

		int type = app.getNyTrade().getMarketData()
				.getDigits(ttproductcode);

		switch (type) {
		case 2:
		case 5:
			freeLine.setVisibility(View.GONE);
			break;
		case 4:
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Greys the button out with the ny background and unselect colour as well as blocking clicks.
	 */
	private void disableButton(Button btn) {
		btn.setClickable(false);
		btn.setBackgroundResource(R.drawable.sp_bg_ny);
		btn.setTextColor(context.getResources().getColor(
				R.color.unselect_ny));
	}
	
	@Override
	protected void onDestroy() {
		stopRefreshTimer();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		stopRefreshTimer();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		// stopRefreshTimer nulls both timer and task, so this builds fresh ones; a cancelled Timer
		// or TimerTask cannot be scheduled again.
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
			refreshTask = new HoldDetailDeTimerTask(this);
		}

		if (refreshTimer != null && refreshTask != null) {
			// A TimerTask can be scheduled only once, so calls here must alternate with
			// stopRefreshTimer.
			refreshTimer.schedule(refreshTask, 2000, 1000);
		}
	}
}
