/*
 * Shows the user's trading accounts grouped by environment in a swipeable list, and reacts to the
 * results of the screens started from it. reloadList rebuilds the shared items list from
 * AccountManager and then attaches a fresh adapter and swipe listener to the list view. Each group
 * gets one title row followed by one row per account: read-only rows when the launching intent's
 * action is "MAINTAB", service rows otherwise. onActivityResult always reloads first, then acts on
 * the request code. The click listeners and tasks are all built with this activity, and several
 * fields are public.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.AccountListAdapter;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.accountlist.AccountItemProvider;
import com.evnetra.htjy.android.entity.accountlist.AccountManager;
import com.evnetra.htjy.android.entity.accountlist.EnvirTitleItem;
import com.evnetra.htjy.android.entity.accountlist.ReadOnlyAccountAdapter;
import com.evnetra.htjy.android.entity.accountlist.ServiceAccountItem;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;
import com.evnetra.htjy.android.widget.ListScrollTouchListener;

import java.util.ArrayList;

public class LoginListServiceActivity extends BaseTradeActivity {

	Context context;
	MyApplication application;
	ListView listView;
	AccountListAdapter adapter;
	public ImageButton backButton;
	public boolean ready = false;
	public boolean locked = false;

	public Dialog dialog;
	TradeAccount accountItem;

	/**
	 * While false, onBackPressed swallows the back key.
	 */
	public boolean backEnabled = true;
	Boolean pending = false;
	/**
	 * Rebuilt in place by reloadList; the same list object is handed to each new adapter.
	 */
	ArrayList<AccountItemProvider> items;

	public ImageView addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginlist);
		context = this;
		application = (MyApplication) getApplicationContext();

		listView = (ListView) findViewById(R.id.lv_loginlist);
		backButton = (ImageButton) findViewById(R.id.bt_back);
		// Must exist before reloadList runs, because that method starts by clearing it.
		items = new ArrayList<>();

		reloadList();

		backButton.setOnClickListener(new LoginListServiceCloseListener(this));
		showSwipeTip();

		addButton = (ImageView) findViewById(R.id.img_add);
		addButton.setOnClickListener(new LoginListServiceAddAccountListener(this));
	}

	public boolean visible = true;

	private void showSwipeTip() {
		PreferenceHelper helper = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");
		// The flag is written before the delayed post, so the tip runs at most once even if the
		// screen closes within the 500 ms delay.
		if (!helper.getBoolean(context, "key_price_has_show_tip_swipe_trade_loginlist", false)) {
			helper.putBoolean(context, "key_price_has_show_tip_swipe_trade_loginlist",true);
			Handler handler = new Handler();
			handler.postDelayed(new LoginListServiceTipRunnable(this), 500);
		}
	}

	public void reloadList() {
		// Clearing first keeps repeated reloads from onActivityResult from duplicating rows.
		items.clear();
		ArrayList<ArrayList<TradeAccount>> accountList = new AccountManager(
				context).getAccountGroups();
		// When there are no groups, items stays empty and the list view keeps whatever adapter it
		// already had.
		if (accountList != null) {
			for (int i = 0; i < accountList.size(); i++) {
				// The title row is taken from the group's first account, so every group must hold
				// at least one account.
				EnvirTitleItem et = new EnvirTitleItem(accountList.get(i)
						.get(0), context);
				items.add(et);
				for (int j = 0; j < accountList.get(i).size(); j++) {
					TradeAccount ai = accountList.get(i).get(j);
					// The intent action is checked for each account; only "MAINTAB" produces
					// read-only rows.
					if (getIntent().getAction() != null
							&& getIntent().getAction().equals("MAINTAB")) {
						ReadOnlyAccountAdapter item = new ReadOnlyAccountAdapter(
								ai, context);
						items.add(item);
					} else {
						ServiceAccountItem item = new ServiceAccountItem(ai,
								context);
						items.add(item);
					}
				}
			}

			// 84 dp is converted to pixels for the current screen and passed to the swipe listener
			// as its right-side width.
			float rightWidth = DensityUtil.dip2px(context, 84.0F);
			ListScrollTouchListener touchListener = new ListScrollTouchListener(
					listView, rightWidth);
			adapter = new AccountListAdapter(context, items);
			listView.setAdapter(adapter);
			listView.setOnTouchListener(touchListener);
			listView.setOnScrollListener(touchListener.getScrollListener());
			listView.setOnItemClickListener(new LoginListServiceItemClickListener(this));
		}
	}

	/**
	 * Runs LoginListServiceAccountTask, while startSyncTask runs LoginListServiceRefreshTask.
	 */
	public void startRefreshTask() {
		LoginListServiceAccountTask task = new LoginListServiceAccountTask(this);
		task.execute(null, null, null);
	}

	public void startSyncTask() {
		LoginListServiceRefreshTask task = new LoginListServiceRefreshTask(this);
		task.execute(null, null, null);
	}

	@Override
	public void onBackPressed() {
		if (backEnabled) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads for every result, whatever the request or result code, so the rows reflect any
		// account change made on the other screen.
		reloadList();
		switch (requestCode) {
		case 1:
		case 2:
			// Result 1 from request 1 or 2 closes this screen and passes 1 on to its own caller.
			if (resultCode == 1) {
				setResult(1);
				finish();
			}
			break;
		case 3:
			// Result 1 from request 3 starts LoginListServiceRefreshTask.
			if (resultCode == 1) {
				startSyncTask();
			}
			break;
		case 4:
			// Result 1 from request 4 opens the ChangePassword screen.
			if (resultCode == 1) {
				Intent intent = new Intent(context, ChangePassword.class);
				context.startActivity(intent);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
