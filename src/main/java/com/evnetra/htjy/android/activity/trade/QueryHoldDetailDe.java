/*
 * Shows a single open position's fields as a label/value list, with buttons for market close,
 * scheduled close, cancel stop-loss and cancel take-profit. onCreate takes the first element of
 * the intent's "list" parcelable array as the full list of detail rows and "positionid" as the
 * index of the row to show. loadDetail flattens that row into keys/values, then overwrites the
 * close price, stop-loss, take-profit and profit entries from live quotes. A timer task fires
 * every two seconds. When a child screen returns result code 59, this screen finishes with
 * RESULT_OK and refresh_data so the caller requeries; updateField edits the selected row's maps in
 * place.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.HoldingInfoAdapter;
import com.evnetra.htjy.android.manager.trade.ProfitCalculator;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 
 * 持仓明细详细界面
 *
 */
@SuppressLint("HandlerLeak")
public class QueryHoldDetailDe extends BaseTradeActivity {

	/** 持仓明细数据 */
	private List<List<Map<String, String>>> detailRows;
	/** 持仓明细数据在持仓明细中的位置 */
	private int rowPosition;
	/** 持仓明细列表 */
	private ListView listView;
	/** 市价、预约平仓按钮 */	
	private Button  firstLeftButton ,firstRightButton ;
	/** 取消止损、取消止盈 */
	Button secondLeftButton,secondRightButton;
	/**
	 * Parallel arrays, one slot per map in the selected row. Slots used: 1 commodity name, 2 side,
	 * 4 and 6 profit inputs, 7 close price, 8 feeds the cancel-stop-loss button, 9 the
	 * cancel-take-profit button, 10 profit.
	 */
	String[] keys;
	String[] values;
	/** 持仓明细Adapter */
	HoldingInfoAdapter detailAdapter;
	Timer refreshTimer;
	Context context;
	MyApplication app;
	/**
	 * Index into the filtered vector where loadDetail found this row's commodity.
	 */
	public int matchIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.queryholddetailde);
		context = this;
		app = (MyApplication) getApplicationContext();
		/** 获取持仓明细数据列表 */

		Intent intent = this.getIntent();

		Bundle bundle = intent.getExtras();
		// Unchecked cast: the first element of "list" is itself the list of all detail rows, and
		// rowPosition picks one of them.
		detailRows = (List) bundle.getParcelableArrayList("list").get(0);
		
		/** 点击持仓明细列表位置 */
		rowPosition = intent.getIntExtra("positionid", 0);

		/** 明细返回键 */
		ImageButton btnBack = (ImageButton) findViewById(R.id.back);
		btnBack.setOnClickListener(new HoldDetailCloseListener(this));
		listView = (ListView) findViewById(R.id.listView_detial);
		listView.setCacheColorHint(0);

		firstLeftButton = (Button) findViewById(R.id.btn_first_left);
		firstRightButton = (Button) findViewById(R.id.btn_first_right);
		secondLeftButton = (Button) findViewById(R.id.btn_second_left);
		secondRightButton = (Button) findViewById(R.id.btn_second_right);

		loadDetail();

		
		refreshTimer = new Timer();
		DetailRefreshTask task = new DetailRefreshTask(this);
		// The first refresh comes after 500 ms, then one every 2000 ms, until onDestroy cancels
		// the timer.
		refreshTimer.schedule(task, 500, 2000);

		// detailAdapter was created by the loadDetail call above, since it was still null on the
		// first call.
		listView.setAdapter(detailAdapter);

		/** 市价平仓按钮 */
		firstLeftButton.setOnClickListener(new MarketDropClickListener(this));

		/** 预约平仓按钮 */
		firstRightButton.setOnClickListener(new AppointDropClickListener(this));
		/** 取消止损按钮 */
		secondLeftButton.setOnClickListener(new CancelStopLossClickListener(this));
		/** 取消止盈按钮 */
		secondRightButton.setOnClickListener(new ProfitCancelClickListener(this));
	}
	
	// 消息传送
	private Handler handler = new DetailRefreshHandler(this);

	/**
	 * 更新持仓明细
	 * 
	 */
	public void updateDetail(final String type) {
		// Queues a CancelOrderTask for the given type through the base class.
		addTask(new CancelOrderTask(this, type));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 结果码为59时带上重新查询标志返回上一界面
		if (resultCode == 59) {
			Log.i("==============", "BuildDeDetail-->" + requestCode);
			// The result may arrive without an intent, so one is created to carry the flag.
			if (data == null) {
				data = new Intent();
			}
			// QueryHoldDetail reads refresh_data under request code 55 and reloads.
			data.putExtra("refresh_data", true);
			this.setResult(RESULT_OK, data);
			this.finish();
		}
	}

	/**
	 * 刷新
	 * 
	 * @param key
	 *            被更新的字段名称
	 * @param value
	 *            被更新的字段值
	 */
	public void updateField(String key, String value) {
		// Every map in the selected row is scanned, and any entry whose key equals key gets the
		// new value. Null keys are skipped, and nothing is added when no key matches. keys/values
		// only change on the next loadDetail.
		List<Map<String, String>> row = detailRows.get(rowPosition);
		int rowCount = row.size();
		for (int i = 0; i < rowCount; i++) {
			Map<String, String> map = row.get(i);
			Iterator<String> iterKey = map.keySet().iterator();
			while (iterKey.hasNext()) {
				String mapKey = iterKey.next();
				if (mapKey == null)
					continue;
				if (mapKey.equals(key)) {
					map.put(mapKey, value);
				}
			}
		}
	}

	/** 加载持仓明细数据 */
	public void loadDetail() {

		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		rows = detailRows.get(rowPosition);

		// Each map is expected to hold one entry. If a map holds several, the last key its
		// iterator returns fills slot i.
		keys = new String[rows.size()];
		values = new String[rows.size()];
		Map<String, String> row;
		for (int i = 0; i < rows.size(); i++) {
			row = rows.get(i);
			Iterator<String> iter = row.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				keys[i] = key + ":";
				values[i] = row.get(key);
			}
		}
		String ratio = null;
		HashMap<String, String> sellMap = new HashMap<String, String>();
		// Looks up the commodity name (values[1]) in the filtered vector; the same index in the
		// symbols vector gives the code for the ratio and the quotes. With no match, ratio stays
		// null and sellMap stays empty, so the close price shows "--" and the profit shows 0.00.
		for (int i = 0;i<app.getCommonTrade().getMarketData().getFilteredVector().size();i++) {
			if(values[1].equals(app.getCommonTrade().getMarketData().getFilteredVector().get(i))){
				ratio = app.getCommonTrade().getMarketData().getDetailsMap().get(app.getCommonTrade().getMarketData().getSymbolsVector().get(i)).get(1);
				sellMap = app.getCommonTrade().getMarketData().getQuotes().get(app.getCommonTrade().getMarketData().getSymbolsVector().get(i));
				matchIndex = i;
				break;
			}
		}
		String buyOrSell = null;
		String price = null;
		// A long position takes the sell quote with sign 1, a short one the buy quote with sign
		// -1. A missing or "--" quote displays as "--".
		if (values[2].equals("多")) {
			buyOrSell = "1";
			price = sellMap.get("sell");
			if (price == null || price.equals("--")) {
				values[7] = "--";
			}else {
				values[7] = DialogUtil.formatDecimal(sellMap.get("sell"));
			}
			
		}else if (values[2].equals("空")) {
			buyOrSell = "-1";
			price = sellMap.get("buy");
			if (price == null || price.equals("--")) {
				values[7] = "--";
			}else {
				values[7] = DialogUtil.formatDecimal(sellMap.get("buy"));
			}
			
		}
		
		// A stop-loss of null, "0.00" or "--" displays as "--" and greys out its button. Otherwise
		// the button is only made clickable again; its colours are not reset here.
		if (values[8] == null || values[8].equals("0.00") ||values[8].equals("--")) {
			values[8] = "--";
			disableButton(secondLeftButton);
		}else{
			secondLeftButton.setClickable(true);
		}
		if (values[9] == null || values[9].equals("0.00") ||values[9].equals("--")) {
			values[9] = "--";
			disableButton(secondRightButton);
		}else {
			secondRightButton.setClickable(true);
		}
		
		int mode ;
		// Session status 0, 1 or 3, or no usable buy quote, shows 0.00 profit.
		if ((mode = app.getSession().getStatus()) == 0 || mode == 1 
				|| mode == 3 || sellMap.get("buy") == null || sellMap.get("buy").equals("--")) {

			values[10] = "0.00";
	
		}else {

			// Passes the side's quote, values[6], values[4], the commodity ratio and the sign to
			// ProfitCalculator.
			values[10] = DialogUtil.formatDecimal(new ProfitCalculator(context).computeProfit(
					price, values[6], values[4], ratio, buyOrSell));
		}
		
		

		// The first call builds the adapter. Later timer-driven calls send message 0 to
		// DetailRefreshHandler instead.
		if (detailAdapter == null) {
			detailAdapter = new HoldingInfoAdapter(context, keys, values);
			detailAdapter.notifyDataSetChanged();
		} else {
			handler.sendEmptyMessage(0);
		}

	}

	/** 平仓命令可用性控制 */
	void disableButton(Button button) {
		// Blocks taps and switches to the unselected background and text colour.
		button.setClickable(false);
		button.setBackgroundResource(R.drawable.sp_bg);
		button.setTextColor(context.getResources().getColor(R.color.unselect));
	}

	@Override
	protected void onDestroy() {
		// Stops the refresh timer before the activity is torn down.
		refreshTimer.cancel();
		super.onDestroy();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
}
