/*
 * Builds the trade list from account groups and keeps it current. onCreate builds the items and
 * the adapter and registers a receiver for the changeaccount and LOGOFF broadcasts, each of which
 * rebuilds the items and notifies the adapter. onResume starts a daemon Timer that runs
 * TradeRefreshTimerTask every second, and onPause cancels it along with any pending back-press
 * reset. Back warns on the first press and exits on a later one.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.TradeListAdapter;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.accountlist.AccountItemProvider;
import com.evnetra.htjy.android.entity.accountlist.AccountManager;
import com.evnetra.htjy.android.entity.accountlist.AccountViewFactory;
import com.evnetra.htjy.android.entity.accountlist.EnvirTitleItem;
import com.evnetra.htjy.android.entity.accountlist.GoodsItem;
import com.evnetra.htjy.android.entity.accountlist.GoodsTitleItem;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.entity.accountlist.ItemInfo;
import com.evnetra.htjy.android.entity.accountlist.TradeThreeItem;
import com.evnetra.htjy.android.flavor.resolver.LoginListActivityResolver;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 交易首页：按交易所和环境分组的账户；已登录账户下显示资金汇总和各商品持仓，每秒刷新
 */
@SuppressLint("HandlerLeak")
public class TradeActivity extends BaseTradeActivity {

	static long lastClickTime = 0;

	Context context;
	MyApplication app36;
	ListView listView;
	TradeListAdapter adapter;
	/**
	 * Shared with the adapter and with each GoodsItem; loadItems clears and refills this same
	 * list, so the adapter keeps a valid reference.
	 */
	ArrayList<AccountItemProvider> items = new ArrayList<AccountItemProvider>();
	/**
	 * Created on the UI thread while the activity is constructed, so runnables posted to it run
	 * there.
	 */
	public Handler handler = new TradeActivityRefreshHandler(this);
	Runnable exitRunnable;
	/**
	 * Back presses since the last reset; 0 means the next press only warns.
	 */
	int backPressCount = 0;
	int lastCount = 0;
	private Timer refreshTimer;
	private final BroadcastReceiver accountReceiver = new AccountReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tradeactivity);
		context = this;
		app36 = (MyApplication) getApplicationContext();

		listView = (ListView) findViewById(R.id.lv_list);
		loadItems();
		adapter = new TradeListAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setItemsCanFocus(false);
		listView.setOnScrollListener(new TradeScrollListener(this));
		listView.setOnItemClickListener(new TradeItemClickListener(this));
		findViewById(R.id.rl_title).setOnClickListener(new EmptyClickListener(this));
		findViewById(R.id.bt_showBottom).setOnClickListener(new TradeMenuOpenListener(this));

		IntentFilter filter = new IntentFilter("changeaccount");
		filter.addAction("LOGOFF");
		registerReceiver(accountReceiver, filter);
	}

	/**
	 * 重新生成列表项：每组一个标题和各账户；已登录账户后接资金汇总、商品标题和持仓商品
	 */
	void loadItems() {
		items.clear();
		// Each group needs at least one account, because its first account supplies the group
		// title.
		ArrayList<ArrayList<TradeAccount>> groups = new AccountManager(context).getAccountGroups();
		for (ArrayList<TradeAccount> group : groups) {
			items.add(new EnvirTitleItem(group.get(0), context));
			for (TradeAccount account : group) {
				AccountViewFactory row = new AccountViewFactory(context);
				row.setAccount(account);
				items.add(row);
				// Example: a group of two accounts, one logged in and holding three items, gives 1
				// title + 2 rows + 2 summary rows + 3 goods = 8 items.
				if (isLoggedIn(account)) {
					items.add(new TradeThreeItem(context, account));
					items.add(new GoodsTitleItem(context));
					// Holdings come from the shared market data rather than from the account, so
					// only the current account can show them.
					for (ItemDetail detail : app36.getCommonTrade().getMarketData().getItemDetails()) {
						items.add(new GoodsItem(context, toItemInfo(detail), items));
					}
				}
			}
		}
	}

	private boolean isLoggedIn(TradeAccount account) {
		TradeAccount current = app36.getCommonTrade().getCurrent();
		// Matches only market "1" accounts with the same environment number and user id as the
		// current account; with no current account it returns false.
		return "1".equals(account.getMarket()) && current != null
				&& account.getEnvirNumber() == current.getEnvirNumber()
				&& account.getUserId().equals(current.getUserId());
	}

	private ItemInfo toItemInfo(ItemDetail detail) {
		ItemInfo info = new ItemInfo();
		// The stuff code is replaced by its symbol name for display, while the quote lookup below
		// still uses the raw code.
		info.setStuffCode(app36.getCommonTrade().getMarketData().getSymbolNames().get(detail.getStuffCode()));
		info.setAmount(detail.getAmount());
		info.setDirection(detail.getDirection());
		// the hold reply has no latest price: it is the commodity's quote
		info.setLastPrice(String.valueOf(app36.getPriceEntity(app36.getCommonTrade().getRequestInfo().getPlatformNumber(),
				app36.getCommonTrade().getRequestInfo().getEnvirNumber(), detail.getStuffCode()).getClose()));
		info.setEntrustPrice(detail.getEntrustPrice());
		info.setHoldPrice(detail.getHoldPrice());
		info.setProfit(detail.getProfit());
		return info;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A daemon Timer, so it does not keep the process alive; a new one is created on each
		// resume.
		refreshTimer = new Timer(true);
		// First run after 1000 ms, then every 1000 ms, on the Timer's thread.
		refreshTimer.schedule(new TradeRefreshTimerTask(this), 1000, 1000);
	}

	@Override
	protected void onPause() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		// Dropping the pending reset and zeroing the count makes the first press after resuming
		// warn again.
		if (exitRunnable != null) {
			handler.removeCallbacks(exitRunnable);
			exitRunnable = null;
			backPressCount = 0;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(accountReceiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// 再点一次退出
		if (backPressCount++ == 0) {
			Toast.makeText(context, "再点一次退出", Toast.LENGTH_SHORT).show();
			exitRunnable = new TradeResetTask(this);
			handler.postDelayed(exitRunnable, 2000);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 菜单返回 1：切换账户
		if (requestCode == 1 && resultCode == 1) {
			startActivityForResult(new Intent(context,
					LoginListActivityResolver.getLoginListActivity(context)), 2);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private class AccountReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context c, Intent intent) {
			// Runs on the main thread, so rebuilding the items and notifying the adapter need no
			// handoff.
			loadItems();
			adapter.notifyDataSetChanged();
		}
	}
}
