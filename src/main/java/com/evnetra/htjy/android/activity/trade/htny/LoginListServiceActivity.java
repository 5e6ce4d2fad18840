/*
 * Shows the user's saved trade accounts as a sectioned list and acts on the results of screens
 * started from it. onCreate binds the views and calls reloadList, which rebuilds every row and the
 * adapter from the groups AccountQuery returns. onActivityResult calls reloadList again on every
 * return before it handles the request code. loadData and refreshData start background tasks that
 * are handed this activity, and backEnabled decides whether the back key closes the screen.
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
import com.evnetra.htjy.android.entity.account.ListRow;
import com.evnetra.htjy.android.entity.account.MainTabItemRow;
import com.evnetra.htjy.android.entity.account.SectionHeaderRow;
import com.evnetra.htjy.android.entity.account.TradeItemRow;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;
import com.evnetra.htjy.android.widget.ListScrollTouchListener;

import java.util.ArrayList;

public class LoginListServiceActivity extends BaseTradeHtnyActivity {

	LoginListAdapter listAdapter;
	ListView listView;
	ArrayList<ListRow> rows;
	TradeAccount tradeItem;
	public ImageView addImage;
	Context context;
	/**
	 * When false, onBackPressed ignores the back key, so whoever clears this must set it back to
	 * true or the user cannot leave with back.
	 */
	public boolean backEnabled = true;
	public boolean hasLoaded = false;

	public boolean reloadPending = false;
	Boolean loading = false;
	public ImageButton backButton;
	public boolean showTip = true;
	public Dialog progressDialog;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginlist_ny);
		context = this;
		app = (MyApplication) getApplicationContext();
		listView = (ListView) this.findViewById(R.id.lv_loginlist);

		backButton = (ImageButton) findViewById(R.id.bt_back);
		rows = new ArrayList<ListRow>();
		// reloadList reads listView and rows, so it can only run after both are assigned above.
		reloadList();
		backButton.setOnClickListener(new LoginListServiceCloseListener(this));
		showSwipeTip();

		addImage = (ImageView) this.findViewById(R.id.img_add);
		addImage.setOnClickListener(new LoginListServiceLoginListener(this));
	}

	// Shows the swipe hint only the first time the list is opened
	private void showSwipeTip() {
		// The flag is written before the tip is posted, so the tip is shown at most once per
		// stored preferences, even if the screen closes during the 500 ms delay.
		PreferenceHelper preferenceHelperSet = new PreferenceHelper(context,
				"Htjy_Price_Setting_SharedPreferences");
		if (!preferenceHelperSet.getBoolean(context,
				"key_price_has_show_tip_swipe_trade_loginlist", false)) {
			preferenceHelperSet.putBoolean(context,
					"key_price_has_show_tip_swipe_trade_loginlist", true);
			new Handler().postDelayed(new LoginListServiceTipRunnable(this), 500);
		}
	}

	@SuppressWarnings("boxing")
	public void reloadList() {
		rows.clear();
		AccountQuery query = new AccountQuery(context);
		ArrayList<ArrayList<TradeAccount>> accounts = query.getAccountGroups();
		if (accounts != null) {
			// each group gets a header row built from its first account, followed by one row per account
			for (int j = 0; j < accounts.size(); j++) {

				SectionHeaderRow row = new SectionHeaderRow(accounts.get(j).get(
						0), context);

				rows.add(row);

				for (int i = 0; i < accounts.get(j).size(); i++) {
					TradeAccount item = accounts.get(j).get(i);
					// An intent action of "MAINTAB" selects MainTabItemRow for every account; any
					// other action, or none, selects TradeItemRow.
					if (getIntent().getAction() != null
							&& getIntent().getAction().equals("MAINTAB")) {
						MainTabItemRow mainRow = new MainTabItemRow(item,
								context);
						rows.add(mainRow);
					} else {
						TradeItemRow row2 = new TradeItemRow(item, context);
						rows.add(row2);
					}
				}

			}
			// 84 dp is converted to pixels for this screen's density before it is given to the
			// swipe listener; a fresh adapter and listener set is installed on each reload.
			float threshold = DensityUtil.dip2px(context, 84.0F);
			ListScrollTouchListener scrollListener = new ListScrollTouchListener(
					listView, threshold);
			listAdapter = new LoginListAdapter(context, rows);
			listView.setAdapter(listAdapter);
			listView.setOnTouchListener(scrollListener);
			listView.setOnScrollListener(scrollListener.getScrollListener());
			listView.setOnItemClickListener(new LoginListServiceItemClickListener(this));
		}
	}

	public void loadData() {
		new LoginListServiceAccountTask(this).execute(null,
				null, null);
	}

	public void refreshData() {
		new LoginListServiceAccountCheckTask(this).execute(null,
				null, null);
	}

	@Override
	public void onBackPressed() {
		if (backEnabled) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list is rebuilt for every result, whatever the request code, so changes made in the
		// child screen are shown.
		reloadList();
		switch (requestCode) {
		// Request 3 that returns result 1 triggers the background account check.
		case 3:
			if (resultCode == 1) {
				refreshData();
			}
			break;
		// Requests 1 and 2 that return result 1 pass result 1 to this screen's caller and close
		// it.
		case 1:
		case 2:
			if (resultCode == 1) {

				setResult(1);
				finish();
			}
			break;
		// Request 4 that returns result 1 opens ChangePassword.
		case 4:
			if (resultCode == 1) {
				Intent i = new Intent(context, ChangePassword.class);
				context.startActivity(i);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
