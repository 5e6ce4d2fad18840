/*
 * Shows the holding details passed in through the intent, with a live profit column computed from
 * the application's price data. onCreate loads the list, sets the direction filter from the intent
 * action, calls updateList(1) and starts a timer that runs HoldDetailDelayedLoadTask after 2 s and
 * then every second. updateList filters the holdings, sets each kept item's profit through
 * calculateProfit, and posts HoldDetailListRefresher to the UI thread. A HAVEDEAL broadcast, or
 * request 55 returning refresh_data true, queues HoldDetailFirstPageTask, and prepareQuery queues
 * HoldDetailNextPageTask. The timer stops in onStop and onDestroy and restarts in onRestart.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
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
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.HoldingDetailAdapter;
import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述:持仓明细 类名称：QueryHoldDetail
 */
public class QueryHoldDetail extends BaseTradeHtnyActivity {
	/**
	 * 刷新定时器
	 */
	Timer refreshTimer;
	/**
	 * 刷新的任务
	 */
	TimerTask refreshTask;
	/**
	 * 上下文对象
	 */
	Context context;
	/**
	 * 应用程序的内置变量
	 */
	MyApplication app;
	/**
	 * 显示数据的listview对象
	 */
	ListView listView;
	/**
	 * 数据适配器
	 */
	HoldingDetailAdapter adapter;
	/**
	 * 加载更多
	 */
	TextView moreView;
	/**
	 * 数据操作类
	 */
	TradeRequest dataHelper;
	/**
	 * 上送的参数
	 */
	HashMap<String, Object> params;
	/**
	 * 加载的进度条
	 */
	Dialog progressDialog;
	int refreshCount = 0;
	/**
	 * 当前加载的数据条数
	 */
	String recordCount;
	/**
	 * 持仓列表
	 */
	ArrayList<HoldItem> details;
	/**
	 * 全部持仓明细
	 */
	ArrayList<HoldItem> allDetails;
	public String orderNo = null;
	public String stockName = null;
	public String tradeType = null;
	public String quantity = null;
	/**
	 * An intent with this action always clears drop mode.
	 */
	private final String defaultAction = "DROP";
	/**
	 * 综合查询平仓传递进来的参数
	 */
	String stuffCode = "";
	/**
	 * 接受成交的广播接收器
	 */
	DealReceiver dealReceiver;
	/**
	 * 买卖方向 true 为买false为卖
	 */
	boolean buyFilter;
	/**
	 * 过滤后的持仓列表
	 */
	List<HoldItem> filtered = new ArrayList<HoldItem>();
	/**
	 * 是否为平仓交易
	 */
	boolean isDropMode = false;
	String[] headers = null;
	String[] labels = null;
	public int sortType = 0;
	public int pageIndex;
	boolean isLoaded = false;
	boolean isRefreshing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.queryholddetail_ny);
		context = this;
		app = (MyApplication) context.getApplicationContext();
		dataHelper = new TradeRequest(context);

		recordCount = this.getIntent().getStringExtra("RECODE_COUNT");
		details = new ArrayList<HoldItem>();

		// With no action, stuffCode stays empty and the list is unfiltered. Any non-null action
		// reads stuffcode, but only HOMEDROP, HOMEDETAIL and HUIZONGDROP turn on direction
		// filtering; an unknown action behaves like DROP.
		String action = this.getIntent().getAction();
		if (action != null) {
			stuffCode = this.getIntent().getStringExtra("stuffcode");
			if (action.equals(defaultAction)) {
				isDropMode = false;
			} else if (action.equals("HOMEDROP")
					|| action.equals("HOMEDETAIL")
					|| action.equals("HUIZONGDROP")) {
				isDropMode = true;
				// The direction flag is stored under the key "方式:", and it defaults to true (buy)
				// when missing.
				buyFilter = this.getIntent().getBooleanExtra("方式:", true);
			}
		}

		LayoutInflater li = LayoutInflater.from(this);

		View mainView = li.inflate(R.layout.textview_ny, null);
		// The footer gets its listener here but is never added to the list in this class.
		moreView = (TextView) mainView.findViewById(R.id.tvonly);
		// 加载更多
		moreView.setOnClickListener(new QueryHoldDetailRefreshClickListener(
				this));

		ImageButton backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new QueryHoldDetailCloseClickListener(
				this));

		listView = (ListView) findViewById(R.id.listView_Holder_Detail);
		// A cache color hint of 0 makes the list's scrolling cache transparent.
		listView.setCacheColorHint(0);
		// 从Intent载入持仓数据
		allDetails = this.loadDetailsFromIntent();
		// updateList(1) reads allDetails, so it must run after the assignment above.
		this.updateList(1);
		startTimer();

		// A new adapter over details is created only if none has been assigned by this point.
		if (adapter == null) {
			adapter = new HoldingDetailAdapter(context, details);
		}
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		listView.setOnItemClickListener(new HoldDetailItemListener(this));

		IntentFilter filter = new IntentFilter();
		filter.addAction("HAVEDEAL");
		dealReceiver = new DealReceiver();
		receiverRegistered = true;
		// The receiver is registered for the activity's whole life and unregistered in onDestroy.
		registerReceiver(dealReceiver, filter);
	}

	/**
	 * 下拉刷新，获取从第一条开始的数据,并清除原有数据
	 */
	void refreshData() {
		addTask(new HoldDetailFirstPageTask(this));
	}

	/**
	 * 准备查询
	 */
	final void prepareQuery() {
		// params is replaced with an empty map every time, just before the next-page task is
		// queued.
		params = new HashMap<String, Object>();
		addTask(new HoldDetailNextPageTask(this));
	}

	/**
	 * updateList
	 * 
	 * @param message
	 */
	public void updateList(int message) {
		// details is rebuilt on every call, while filtered is never cleared here and is only added
		// to.
		details = new ArrayList<HoldItem>();
		// Only messages 1 and 173 refill filtered from allDetails; any other message recomputes
		// profits over the items already in filtered.
		if (message == 1 || message == 173) {
			// In drop mode, only holdings in the chosen direction are kept: 购入 when buyFilter is
			// true, 售出 when it is false.
			if (isDropMode) {// 过滤
				for (int i = 0; i < allDetails.size(); i++) {
					HoldItem row = allDetails.get(i);
					if (buyFilter) {
						if (row.getType().equals("购入")) {
							filtered.add(row);
						}
					} else {
						if (row.getType().equals("售出")) {
							filtered.add(row);
						}
					}
				}
			} else {
				filtered.addAll(allDetails);
			}
		}
		for (int i = 0; i < filtered.size(); i++) {
			HoldItem item = filtered.get(i);
			boolean filter;
			// In drop mode, filter is true only for items in the direction opposite to buyFilter,
			// and those items are skipped.
			if (isDropMode) {
				if (buyFilter) {
					filter = item.getType().equals("售出");
				} else {
					filter = item.getType().equals("购入");
				}
			} else {
				filter = false;
			}

			if (!filter) {
				// For status 0, 1 or 3, the profit shows "--" and no prices are looked up.
				int status = app.getNyTrade().getMarketData().getMarketStatus();
				// 这些状态下不计算盈亏
				if (status == 0
						|| status == 1
						|| status == 3) {
					item.setFloatingProfit("--");
				} else {
					try {
						HashMap<String, String> stuffMap = new HashMap<String, String>();
						String newPrice = null;
						String direction = null;

						// 1. 获取该商品的盘口行情
						stuffMap = app.getNyTrade().getMarketData().getQuotes()
								.get(item.getCommodityId());

						// 根据商品类型取现价和方向
						switch (app.getNyTrade().getMarketData().getDigits(
								item.getCommodityId())) {
						case 2:
						case 5:
							if (item.getType().equals("购入")) {
								direction = "1";
								newPrice = stuffMap.get("sell");
							} else if (item.getType().equals("售出")) {
								direction = "-1";
								newPrice = stuffMap.get("buy");
							}
							break;
						case 4:
							direction = "1";
							newPrice = stuffMap.get("new");
							break;
						}
						// A quote of exactly 0 shows "---" instead of a profit; the ratio passed
						// below is element 1 of the commodity info list for the item's code.
						if (Double.valueOf(newPrice) != 0) {
							// 2.获取盈亏
							item.setFloatingProfit(DialogUtil.formatDecimal(calculateProfit(
									newPrice,
									item.getHoldingPrice(),
									item.getCurrentQuantity(),
									(String) ((ArrayList) app.getNyTrade().getMarketData()
											.getDetailsMap()
											.get(item.getCommodityId())).get(1),
									direction)));
						} else {
							item.setFloatingProfit("---");
						}
					} catch (Exception e) {
						// Any missing entry or unparsable number ends up here and shows "--".
						e.printStackTrace();
						item.setFloatingProfit("--");
					}
				}
				// The profit is set on the shared HoldItem object itself, so the same change is
				// visible through allDetails and filtered.
				details.add(item);
			}
		}

		// runOnUiThread makes the list update happen on the UI thread, whichever thread called
		// updateList.
		this.runOnUiThread(new HoldDetailListRefresher(this, message));
	}

	/**
	 * 载入上一个界面传递过来的持仓信息
	 * 
	 * @return ArrayList<HoldItem>
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<HoldItem> loadDetailsFromIntent() {
		Intent intent = this.getIntent();
		Bundle extras = intent.getExtras();

		ArrayList parcelableList = extras.getParcelableArrayList("list");
		ArrayList<HoldItem> list = new ArrayList<HoldItem>();
		// The list held at element 0 of the "list" extra is returned as the same object, and the
		// new ArrayList created above is discarded.
		list = (ArrayList<HoldItem>) parcelableList.get(0);
		return list;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimer();

		// 注销广播接收器
		this.unregisterReceiver(dealReceiver);
	}

	@Override
	protected void onStop() {
		// The timer is stopped first, so no refresh runs while the activity is stopped.
		stopTimer();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		// onRestart follows onStop, so the timer that onStop cancelled is rebuilt here.
		this.startTimer();
		super.onRestart();
	}

	/**
	 * 停止刷新定时器
	 */
	private void stopTimer() {
		// Both the timer and the task are cancelled and set to null, because a cancelled Timer or
		// TimerTask cannot be scheduled again; startTimer then creates fresh ones.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}

		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}

	/**
	 * 启动计时器，定期更新
	 */
	public void startTimer() {
		// Calls must alternate with stopTimer, because scheduling a task that is already scheduled
		// throws IllegalStateException.
		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}

		if (refreshTask == null) {
			refreshTask = new HoldDetailDelayedLoadTask(this);
		}

		if (refreshTimer != null && refreshTask != null) {
			// The first run comes after 2000 ms and later runs every 1000 ms, on the Timer's own
			// background thread.
			refreshTimer.schedule(refreshTask, 2000, 1000);
		}
	}

	/**
	 * 计算盈亏
	 * 
	 * @param newPrice
	 * @param cost
	 * @param quantity
	 * @param ratio
	 * @param direction
	 * @return 盈亏
	 */
	public String calculateProfit(String newPrice, String cost,
			String quantity, String ratio, String direction) {
		// Example: newPrice 105, cost 100, quantity 2, ratio 10 and direction 1 give (105 - 100) ×
		// 2 × 10 × 1 = "100.0". A 售出 holding with buy quote 95, cost 100 and direction -1 also
		// gives 100.0. Any unparsable argument throws NumberFormatException, which updateList
		// catches.
		return String.valueOf((Double.parseDouble(newPrice) - Double
				.parseDouble(cost)) * Double.parseDouble(quantity)
				* Double.parseDouble(ratio) * Double.parseDouble(direction));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 55 refreshes only when the result is RESULT_OK, the data is non-null and
		// refresh_data is true.
		case 55:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					boolean refresh = data.getBooleanExtra("refresh_data",
							false);

					if (refresh) {
						this.refreshData();
					}
				}
			}

			break;
		}
	}

	/**
	 * 接收成交广播，刷新持仓明细
	 */
	class DealReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// details is emptied before the first-page task is queued, so no old items remain in
			// it while that task runs.
			if (intent.getAction().equals("HAVEDEAL")) {
				details.clear();
				refreshData();
			}
		}

	}
}
