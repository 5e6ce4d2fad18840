/*
 * Shows the account list of a logged-in trade session. refreshData gets a profit map from
 * QuoteFetcher, rebuildItems turns account groups, pending-order rows and per-symbol buy and sell
 * rows into ListRow items, and the list is bound to a new TradeListAdapter. onResume starts a
 * TradeRefreshTask with 1 s timing, refreshData replaces it with a TradeAutoRefreshTask, and
 * onPause or broadcasts stop it. A receiver registered in onCreate reacts to account-change,
 * default-stuff, logoff and stop-refresh broadcasts. On the first login a tip screen opens with
 * measured row heights, and back must be pressed twice to leave.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.activity.TipTradeActivity;
import com.evnetra.htjy.android.adapter2.TradeListAdapter;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.account.AccountHeaderItem;
import com.evnetra.htjy.android.entity.account.AccountListRow;
import com.evnetra.htjy.android.entity.account.AccountQuery;
import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.entity.account.ListRow;
import com.evnetra.htjy.android.entity.account.ListRowWithButtons;
import com.evnetra.htjy.android.entity.account.OrderRowItem;
import com.evnetra.htjy.android.entity.account.PendingFooterItem;
import com.evnetra.htjy.android.entity.account.PendingOrderItem;
import com.evnetra.htjy.android.entity.account.SeparatorItem;
import com.evnetra.htjy.android.trade.QuoteFetcher;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

@SuppressLint("HandlerLeak")
public class TradeActivity extends BaseTradeHtnyActivity {
	
	public Handler handler;
	QuoteFetcher tradeHelper;
	ArrayList<ListRow> items;
	ListView listView;
	TradeListAdapter adapter;
	MyApplication app;
	
	Context context;
	ImageView bottomButton;

	Vector<String> stuffCodes = new Vector<String>();

	Runnable exitTask;
	TimerTask refreshTask;

	Timer refreshTimer; 
	static long backPressTime = 0;
	/**
	 * Counts back presses. onPause sets it back to zero.
	 */
	protected int backPressCount = 0;
	/**
	 * Guards within one instance, so the shared preference is read only on the first logged-in
	 * onStart.
	 */
	boolean tipShown = false;
	int mode;

	public TradeActivity(){
		// Created in the constructor so the handler already exists before onCreate and any
		// broadcast or back press uses it.
		handler = new TradeRefreshHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tradeactivity_ny);
		this.context = this;
		this.tradeHelper = new QuoteFetcher(this.context);
		app = (MyApplication) getApplicationContext();

		listView = (ListView)findViewById(R.id.lv_list);


		TradeReceiver tr = new TradeReceiver();
		IntentFilter filter = new IntentFilter(
				"changeaccount");
		filter.addAction("defaultstuff");
		filter.addAction("LOGOFF");
		filter.addAction("STOPTRADEACTIVITYREFRESH");
		registerReceiver(tr, filter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// refreshData must run first because the tip measurement below uses the adapter it
		// creates.
		if (app.getNyTrade().getSession().isLoggedIn()) {
			this.refreshData();
			if(!tipShown){
                PreferenceHelper ph = new PreferenceHelper(this, "HAVESHOWTIP");
				// This local hides the field. The local holds the stored preference, while the
				// field is set to true so later starts skip this block.
				boolean tipShown = ph.getBoolean(context, "HAVESHOWTIP", false);

				this.tipShown = true;
				if (!tipShown) {
                    // Written before measuring, so the tip opens at most once even if measuring
                    // fails.
                    ph.putBoolean(context, "HAVESHOWTIP", true);
                    int start1 = 0, start2 = 0;
					// start1 is twice the height of row 0 plus rows 2 and 3, plus the title height
					// plus 10. start2 is row 4's height when there are at least 5 rows, otherwise
					// 0. Example: rows of 60, 40 and 50 with a title of 80 give 120+40+50+80+10 =
					// 300. Any exception leaves the partial sums, and the tip still opens.
					try{
						View view = adapter.getView(0, null, listView);
						view.measure(
								MeasureSpec.makeMeasureSpec(0,
										MeasureSpec.UNSPECIFIED),
										MeasureSpec.makeMeasureSpec(0,
												MeasureSpec.UNSPECIFIED));
						start1 = view.getMeasuredHeight() * 2;
						view = adapter.getView(2, null, listView);
						// Row 2 gets WRAP_CONTENT layout params before it is measured.
						view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
						view.measure(
								MeasureSpec.makeMeasureSpec(0,
										MeasureSpec.UNSPECIFIED),
										MeasureSpec.makeMeasureSpec(0,
												MeasureSpec.UNSPECIFIED));
						start1 += view.getMeasuredHeight();
						view = adapter.getView(3, null, listView);
						view.measure(
								MeasureSpec.makeMeasureSpec(0,
										MeasureSpec.UNSPECIFIED),
										MeasureSpec.makeMeasureSpec(0,
												MeasureSpec.UNSPECIFIED));
						start1 += view.getMeasuredHeight();
						if (adapter.getCount() >= 5) {
							view = adapter.getView(4, null, listView);
							view.measure(
									MeasureSpec.makeMeasureSpec(0,
											MeasureSpec.UNSPECIFIED),
											MeasureSpec.makeMeasureSpec(0,
													MeasureSpec.UNSPECIFIED));
							start2 = view.getMeasuredHeight();
						}
					}
					catch (Exception e) {
					}
					RelativeLayout titleLayout = (RelativeLayout) this
							.findViewById(R.id.rl_title);
					titleLayout.measure(
							MeasureSpec.makeMeasureSpec(0,
									MeasureSpec.UNSPECIFIED),
									MeasureSpec.makeMeasureSpec(0,
											MeasureSpec.UNSPECIFIED));
					int titleHeight = titleLayout.getMeasuredHeight();
					start1 += titleHeight + 10;
					Intent intent = new Intent(context, TipTradeActivity.class);
					intent.putExtra("height", titleHeight);
					intent.putExtra("height1", start2);
					intent.putExtra("start1", start1);
					this.startActivity(intent);
				}
			}
		}
	}

	/**
	 * The empty override means a closeActivity call on this screen does nothing.
	 */
	@Override
	protected void closeActivity() {

	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Creates a timer only when none exists. It is a daemon timer whose first run comes after
		// 1 s and then every 1 s.
		if (app.getNyTrade().getSession().isLoggedIn() && this.refreshTimer == null){
			refreshTimer = new Timer(true);
			refreshTask = new TradeRefreshTask(this);
			this.refreshTimer.schedule(refreshTask, 1000, 1000);
		}
	}

	public void refreshData() {
		// A new list on each refresh. The adapter below is rebuilt over it, and ListRowWithButtons
		// rows also receive it.
		items = new ArrayList<ListRow>();
		HashMap<String, String> newPriceMap = new QuoteFetcher(context).computeProfits();
		rebuildItems(newPriceMap);
		MyApplication ma = (MyApplication) getApplicationContext();
		ma.getNyTrade().getMarketData().setRefreshing(false);

		// Any earlier task and timer are cancelled before a new daemon timer runs
		// TradeAutoRefreshTask, first after 5 s and then every 1 s.
		if (refreshTask != null) {
			refreshTask.cancel();
		}
		refreshTask = new TradeAutoRefreshTask(this);
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = new Timer(true);
		refreshTimer.schedule(refreshTask, 5000, 1000);

		adapter = new TradeListAdapter(context,items);

		listView.setAdapter(adapter);
		listView.setItemsCanFocus(false);
		listView.setOnScrollListener(new TradeScrollListener(this));
		listView.setOnItemClickListener(new TradeItemClickListener(this));

		bottomButton = (ImageView) this.findViewById(R.id.bt_showBottom);
		bottomButton.setOnClickListener(new TradeMenuClick(this));
	}

	/**
	 * Clears items, then for each account group adds a separator (except before the first), a
	 * header and one row per account. Accounts on market "1" whose type and decimals match the
	 * configured numbers also get a pending-order item, a footer and buy and sell rows per symbol.
	 */
	public void rebuildItems(HashMap<String, String> priceMap) {
		items.clear();
		AccountQuery query = new AccountQuery(context);

		ArrayList<ArrayList<TradeAccount>> types = query.getAccountGroups();
		AccountListRow listRow;
		AccountHeaderItem accountHeaderItem;
		PendingOrderItem pendingOrderItem;
		PendingFooterItem pendingFooterItem;
		ListRowWithButtons riRow, ghRow;
		SeparatorItem separator;

		for (int i = 0; i < types.size(); i++) {
			// The header names come from the group's first account, so every group must be
			// non-empty.
			accountHeaderItem = new AccountHeaderItem(app
					.getNyTrade().getConfig().findCategoryName(types.get(i).get(0).getType()), app
					.getNyTrade().getConfig().findItemNameByEnv(types.get(i).get(0).getDecimals()));
			if(i != 0){
				separator = new SeparatorItem();
				items.add(separator);
			}
			items.add(accountHeaderItem);

			for (int j = 0; j < types.get(i).size(); j++) {
				final TradeAccount accountInfo = types.get(i).get(j);

				listRow = new AccountListRow(this.context);
				listRow.setAccount(accountInfo);
				items.add(listRow);

				// Accounts that are not on market "1", or do not match, keep only their own row.
				if (accountInfo.getMarket().equals("1")) {
					if (accountInfo.getType() != app.getNyTrade().getConfig().getJysNum()
							|| accountInfo.getDecimals() != app
							.getNyTrade().getConfig().getEnvNum()) {
						continue;
					}

					pendingOrderItem = new PendingOrderItem(
							this.context, accountInfo, priceMap);
					items.add(pendingOrderItem);

					pendingFooterItem = new PendingFooterItem(
							this.context);
					items.add(pendingFooterItem);

					// 生成持仓数据项
					ArrayList<HoldTotalItem> hold = app.getNyTrade().getMarketData().getHoldings();

					app.getNyTrade().getMarketData().setHoldLoaded(true);

					stuffCodes = app.getNyTrade().getMarketData().getSymbolsVector();
					if (stuffCodes != null) {

						for (int a = 0; a < stuffCodes.size(); a++) {

							String code = app.getNyTrade().getMarketData().getSymbolNames().get(stuffCodes.get(a));
							String key = stuffCodes.get(a);
							int permit = app.getNyTrade()
									.getMarketData().getDigits(stuffCodes.get(a));
							String num = String.valueOf(permit);
							String num1 = "0";
							// gh gathers the "购入" side of a symbol and dz the "售出" side. The "--"
							// placeholders mean no holding on that side.
							OrderRowItem gh = new OrderRowItem();
							gh.setName(code);
							gh.setPlatform("--");
							gh.setKey(app
									.getNyTrade().getMarketData()
									.getQuotes().get(key)
									.get("buy"));
							gh.setRef("--");
							gh.setPwd("--");
							gh.setEnvir("--");
							gh.setTag(num);
							gh.setCode(num1);
							OrderRowItem dz = new OrderRowItem();
							dz.setName(code);
							dz.setPlatform("--");
							dz.setRef("--");
							dz.setPwd("--");
							dz.setEnvir("--");
							// For digits 5 or 2, dz takes the buy quote as key and gh takes the
							// sell quote as id. For 4, both take the "new" quote. Other values
							// leave them unset.
							switch (permit) {
							case 5:
							case 2:
								String pinmai = app
										.getNyTrade().getMarketData()
										.getQuotes().get(key)
										.get("buy");
								dz.setKey(pinmai);
								String dzbuy = app
										.getNyTrade().getMarketData()
										.getQuotes().get(key)
										.get("sell");
								gh.setId(dzbuy);
								break;
							case 4:
								String ghbuy = app
										.getNyTrade().getMarketData()
										.getQuotes().get(key)
										.get("new");
								dz.setKey(ghbuy);
								String dzghbuy = app
										.getNyTrade().getMarketData()
										.getQuotes().get(key)
										.get("new");
								gh.setId(dzghbuy);
								break;

							}
							dz.setCode("0");
							dz.setTag(num);

							// Each holding whose commodity id matches the symbol overwrites its
							// side's placeholders with the latest price, estimated value, margin,
							// frozen and total quantity, and the buy or sell profit.
							for (int b = 0; b < hold.size(); b++) {
								HoldTotalItem temp = hold.get(b);
								if (key.equals(temp.getCommodityId())) {
									String lx1 = temp.getType();
									// 最新价
									String lastnew = app
											.getNyTrade().getMarketData()
											.getQuotes().get(key)
											.get("new");
									String ygye = "--";
									// The profit key is the symbol name joined to the holding
									// type, so name "AG" with "购入" looks up "AG购入". The value
									// stays "--" when the key is missing or is not a number.
									if(priceMap.get(app.getNyTrade().getMarketData().getSymbolNames()
											.get(temp.getCommodityId())+ temp.getType()) != null){
										try{
											ygye = String.valueOf(DialogUtil.formatDecimal(String.valueOf(priceMap
												.get(app
														.getNyTrade().getMarketData()
														.getSymbolNames().get(temp.getCommodityId())
														+ temp.getType()))));
										} catch(NumberFormatException e){														
										}
									}else{
										ygye = "--";
									}
									String ghmarket = temp.getMargin();
									String ghcancost = temp.getFrozenQuantity();
									String ghcount = temp.getQuantity();
									int   type = app
											.getNyTrade().getConfig().getJysNum();
									int           market = app
											.getNyTrade().getConfig().getEnvNum();
									// The price entry is looked up by the configured type and env
									// numbers plus the commodity id.
									PriceEntity pe=app.findPrice(type,market,temp.getCommodityId());

									String dailyprofitKC=pe.getBuyProfit()+"";
									String dailyprofit=pe.getSellProfit()+"";

									if (temp.getType().equals("购入")) {
										gh.setPlatform(lx1);
										gh.setKey(lastnew);
										gh.setRef(ygye);
										gh.setPwd(ghmarket);
										gh.setExtra(ghcancost);
										gh.setEnvir(ghcount);
										gh.setCode(dailyprofitKC);

									} else if (temp.getType()
											.equals("售出")) {
										dz.setPlatform(lx1);
										dz.setKey(lastnew);
										dz.setRef(ygye);
										dz.setPwd(ghmarket);
										dz.setExtra(ghcancost);
										dz.setEnvir(ghcount);
										dz.setCode(dailyprofit);
									}
								}
							}
							// Margin "--" on both sides means the symbol has no holding, so it
							// gets one row built from gh. Otherwise each side with a margin gets
							// its own row, gh first.
							if (gh.getPwd().equals("--")&& dz.getPwd().equals("--")) {
								int num123 = 0;
								try {
									num123 = Integer
											.valueOf(gh.getTag());

								} catch (Exception e) {
									e.printStackTrace();
								}
								riRow = new ListRowWithButtons(
										this.context, gh, items);
								items.add(riRow);
							} else {
								if (!gh.getPwd().equals("--")) {
									// Tag was set from String.valueOf(permit), so this parse
									// always succeeds.
									int num1234 = Integer
											.valueOf(gh.getTag());
									int num2312 = Integer
											.valueOf(gh.getTag());
									riRow = new ListRowWithButtons(
											this.context, gh, items);
									items.add(riRow);

								}
								if (!dz.getPwd().equals("--")) {
									int num12344 = Integer
											.valueOf(dz.getTag());
									ghRow = new ListRowWithButtons(
											this.context, dz, items);
									items.add(ghRow);
								}
							}

						}
					}
				}
			}
		}
	}
	private class TradeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// An account change always refreshes, while default-stuff refreshes only when logged
			// in.
			if (arg1.getAction().equals(
					"changeaccount")) {
				TradeActivity.this.refreshData();
			}
			if (arg1.getAction().equals("defaultstuff")) {
				if (TradeActivity.this.app.getNyTrade().getSession().isLoggedIn())
					TradeActivity.this.refreshData();
			}
			// This cancels the timer but leaves the field set, so onResume creates no new timer
			// until onPause nulls it.
			if (arg1.getAction().equals("STOPTRADEACTIVITYREFRESH") || arg1.getAction().equals("LOGOFF")) {
				if (TradeActivity.this.refreshTimer != null)
					TradeActivity.this.refreshTimer.cancel();
			}
		}
	}


	@Override
	public void onBackPressed() {// 继承父类的按返回键的方法，此处可以监听
		// The first press shows a toast and posts TradeStateReset after 10000 ms. Any press while
		// the count is still above zero leaves through super.
		if (backPressCount++ == 0){
			Toast.makeText(TradeActivity.this, "再点一次退出",
					Toast.LENGTH_SHORT).show();
			exitTask = new TradeStateReset(this);
			handler.postDelayed(exitTask, 10000);
		}else{
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		// Nulled after cancelling so the next onResume can start a fresh timer.
		if (this.refreshTimer != null) {
			this.refreshTimer.cancel();
			refreshTimer = null;
		}
		// Drops a pending reset and zeroes the count, so a double press cannot span a pause.
		if (exitTask != null){
			this.handler.removeCallbacks(exitTask);
			this.backPressCount = 0;
			exitTask = null;
		}
		if(this.app.getNyTrade().getSession().isLoggedIn()) {
			// Clears the selected index to -1 and redraws the list.
			app.getNyTrade().getConfig().setSelectedIndex(-1);
			this.adapter.notifyDataSetChanged();
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Request 1 with result 1 opens LoginList as request 2. No other request or result
			// code does anything here.
			if (resultCode == 1) {
				Intent i = new Intent(this.context, LoginList.class);
				this.startActivityForResult(i, 2);
			}

			break;
		case 2:
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
