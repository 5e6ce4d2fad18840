/*
 * Lists stored trade accounts in sections and relays results from the screens it opens. reloadList
 * rebuilds the shared rows list from AccountQuery groups, puts a header before each group's
 * accounts and picks the row type from the intent action. It then attaches a swipe-aware touch
 * listener. onActivityResult always reloads first, then finishes with result 1, starts the account
 * check task or opens ChangePassword, depending on the request code.
 */
package com.evnetra.htjy.android.activity.trade.htny;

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
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.LoginListAdapter;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.account.AccountQuery;
import com.evnetra.htjy.android.entity.account.LoggedAccountItem;
import com.evnetra.htjy.android.entity.account.ListRow;
import com.evnetra.htjy.android.entity.account.MainTabItemRow;
import com.evnetra.htjy.android.entity.account.SectionHeaderRow;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;
import com.evnetra.htjy.android.widget.ListScrollTouchListener;

import java.util.ArrayList;

public class LoginList extends BaseTradeHtnyActivity {
	
	Context context;
	/**
	 * When false, onBackPressed ignores the back key.
	 */
	public boolean backAllowed = true;
	TradeAccount tradeAccount;
	ListView listView;
	LoginListAdapter listAdapter;
	ArrayList<ListRow> rows;

	public boolean flagG = false;
	public boolean flagH = false;
	Boolean flagL = false;
	public boolean flagN = true;

	public ImageButton backButton;
	public ImageView addButton;

	public Dialog dialog;

	MyApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginlist_ny);

		context = this;
		app = (MyApplication) getApplicationContext();
		listView = (ListView) findViewById(R.id.lv_loginlist);
		backButton = (ImageButton) findViewById(R.id.bt_back);

		rows = new ArrayList<ListRow>();

		reloadList();
		backButton.setOnClickListener(new LoginListCloseListener(this));
		showSwipeTip();

		addButton = (ImageView) findViewById(R.id.img_add);
		addButton.setOnClickListener(new LoginListHelpClickListener(this));
	}

	private void showSwipeTip() {
		PreferenceHelper pref = new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences");

		boolean hasShowHint = pref.getBoolean(context,
				"key_price_has_show_tip_swipe_trade_loginlist", false);
		// The flag is saved before the tip is posted, so the tip appears at most once for the
		// stored preferences. It runs 500 ms later through a handler on the main thread.
		if (!hasShowHint) {
			pref.putBoolean(context,
					"key_price_has_show_tip_swipe_trade_loginlist", true);
			new Handler().postDelayed(new LoginListTipRunnable(this), 500L);
		}
	}

	public void reloadList() {
		// rows is cleared in place because the adapter is built on this same list.
		rows.clear();
		AccountQuery query = new AccountQuery(context);
		ArrayList<ArrayList<TradeAccount>> list = query
				.getAccountGroups();

		if (list != null) {

			for (int i = 0; i < list.size(); i++) {

				// Each group's header is built from its first account, so every group must hold at
				// least one.
				SectionHeaderRow headerRow = new SectionHeaderRow(
						list.get(i).get(0), context);
				rows.add(headerRow);

				for (int j = 0; j < list.get(i).size(); j++) {
					TradeAccount tradeAccount = list.get(i).get(j);
					// A MAINTAB action makes every item a MainTabItemRow; any other or missing
					// action gives LoggedAccountItem rows.
					if (getIntent().getAction() != null
							&& getIntent().getAction().equals("MAINTAB")) {
						MainTabItemRow itemRowMainTab = new MainTabItemRow(
								tradeAccount, context);

						rows.add(itemRowMainTab);
					} else {
						LoggedAccountItem itemRow = new LoggedAccountItem(
								tradeAccount, context);

						rows.add(itemRow);
					}

				}

			}

			// The 168 dp distance is converted to pixels before it reaches the swipe listener,
			// which also supplies the scroll listener.
			float left = DensityUtil.dip2px(context, 168.0f);
			ListScrollTouchListener listener = new ListScrollTouchListener(
					listView, left);

			listAdapter = new LoginListAdapter(context, rows);
			listView.setAdapter(listAdapter);
			listView.setOnTouchListener(listener);
			listView.setOnScrollListener(listener.getScrollListener());
			listView.setOnItemClickListener(new LoginListItemClickListener(this));
		}
	}

	public void startAccountTask() {

		LoginListAccountTask task = new LoginListAccountTask(this);
		// Three null entries are passed as the task's parameters; the check task below is started
		// the same way.
		task.execute(new Void[]{null, null, null});

	}

	public void startAccountCheck() {

		LoginListAccountCheckTask task = new LoginListAccountCheckTask(this);
		task.execute(new Void[]{null, null, null});

	}

	@Override
	public void onBackPressed() {
		if (backAllowed) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list is reloaded before the request code is examined, so changes made in the closed
		// screen show even when this screen then finishes.
		reloadList();
		switch (requestCode) {
			case 1:
				// Requests 1 and 2 both pass result 1 up to this screen's caller and close it.
				// Request 3 runs the account check, and request 4 opens ChangePassword without
				// waiting for a result.
				if (resultCode == 1) {
					setResult(1);
					finish();
				}
				break;
			case 2:
				if (resultCode == 1) {
					setResult(1);
					finish();
				}
				break;
			case 3:
				if (resultCode == 1) {
					startAccountCheck();
				}
				break;
			case 4:
				if (resultCode == 1) {
					Intent intent = new Intent(context, ChangePassword.class);
					context.startActivity(intent);

				}
				break;
			default:
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
