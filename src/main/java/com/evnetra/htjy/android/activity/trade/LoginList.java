/*
 * Shows the stored trade accounts grouped by environment. Each group gets an EnvirTitleItem header
 * built from its first account, followed by one row per account. Rows are read-only when the
 * screen was opened with action "MAINTAB" and editable entity rows otherwise. onActivityResult
 * reloads the list after every child result, then passes success upward, syncs, or opens
 * ChangePassword according to the request code.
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
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.PreferenceHelper;
import com.evnetra.htjy.android.widget.ListScrollTouchListener;

import java.util.ArrayList;

public class LoginList extends BaseTradeActivity{
	ListView listView;
	AccountListAdapter adapter;
	ArrayList<AccountItemProvider> items;
	public Dialog dialog;
	MyApplication app25;
	Context context;
	public ImageButton backButton;
	TradeAccount selectedAccount;
	public ImageView addButton;
	/**
	 * onBackPressed ignores the back key while this is false.
	 */
	public boolean backEnabled = true; 
	public boolean swipeEnabled = false; 
	public boolean needsRefresh = false;
	Boolean loaded = false;
	public boolean autoRefresh = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginlist);
		context = this;
		app25 = (MyApplication) this.getApplicationContext();
		listView = (ListView) findViewById(R.id.lv_loginlist);
		backButton = (ImageButton) findViewById(R.id.bt_back);
		
		items = new ArrayList<AccountItemProvider>();
		loadAccountList();

		backButton.setOnClickListener(new LoginListCloseListener(this));
		showSwipeTip();
		addButton = (ImageView) findViewById(R.id.img_add);
		this.addButton.setOnClickListener(new LoginListAddAccountListener(this));
	}

	/**
	 * The flag is written before the delayed post, so the tip is scheduled at most once per
	 * preferences file, even if the screen closes within the 500 ms.
	 */
	private void showSwipeTip() {
		PreferenceHelper preferenceHelper = new PreferenceHelper(context,
				"Htjy_Price_Setting_SharedPreferences");
		boolean hasShown = preferenceHelper.getBoolean(context, "key_price_has_show_tip_swipe_trade_loginlist",
				false);
		if (!hasShown){
			preferenceHelper.putBoolean(context, "key_price_has_show_tip_swipe_trade_loginlist", true);
			new Handler().postDelayed(new LoginListTipRunnable(this), 500);// 延迟
		}
	}

	/**
	 * Clears items first so repeated calls do not duplicate rows. When getAccountGroups returns
	 * null, items ends empty and no new adapter is set. Each group must hold at least one account,
	 * since its header reads get(0).
	 */
	public void loadAccountList() {
		items.clear();
		AccountManager manager = new AccountManager(context);
		ArrayList<ArrayList<TradeAccount>> accountGroups = manager.getAccountGroups();
		if (accountGroups !=null ) {
			for(int i=0;i<accountGroups.size();i++){
				EnvirTitleItem titleItem = new EnvirTitleItem(accountGroups.get(i).get(0), context);
				items.add(titleItem);
				for(int j=0;j<accountGroups.get(i).size();j++){
					TradeAccount account = accountGroups.get(i).get(j);
					if(getIntent().getAction()!=null&&getIntent().getAction().equals("MAINTAB")){
						ReadOnlyAccountAdapter accountAdapter = new ReadOnlyAccountAdapter(account, context);
						items.add(accountAdapter);
					}else{
						com.evnetra.htjy.android.entity.accountlist.AccountListAdapter accountAdapter = new com.evnetra.htjy.android.entity.accountlist.AccountListAdapter(account, context);
						items.add(accountAdapter);
					}
					
				}
			}
			// 168 dp is converted to pixels by DensityUtil and passed to the touch listener, which
			// also supplies the scroll listener.
			float width = DensityUtil.dip2px(context, 168);
			ListScrollTouchListener scrollTouchListener 
				= new ListScrollTouchListener(this.listView, width);
			adapter = new AccountListAdapter(context,items);
			listView.setAdapter(adapter);
			listView.setOnTouchListener(scrollTouchListener);
			listView.setOnScrollListener(scrollTouchListener.getScrollListener());
			listView.setOnItemClickListener(new LoginListItemClickListener(this));
		}
	}
	
	/**
	 * Both tasks take no parameters, hence three null arguments.
	 */
	public void refreshAccountsAsync() {
		LoginListAccountTask task = new LoginListAccountTask(this);
		task.execute(null,null,null);
	}
	
	public void syncAccountsAsync() {
		LoginListRefreshTask task = new LoginListRefreshTask(this);
		task.execute(null,null,null);
	}
	
	@Override
	public void onBackPressed() {
		if(backEnabled)
			super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Reloads first so changes made by the child screen appear whatever the result.
		loadAccountList();
		switch (requestCode) {
		// Requests 1 and 2 with resultCode 1 pass 1 up to the caller and close; request 3 syncs;
		// request 4 opens ChangePassword.
		case 1:
		case 2:{
			if(resultCode == 1){
				setResult(1);
				finish();
			}
		}
			break;
		case 3:{
			if(resultCode == 1){
				syncAccountsAsync();
			}
		}
			break;
		case 4: {
			if (resultCode == 1) {
				Intent intent = new Intent(context, ChangePassword.class);
				context.startActivity(intent);
			}
		}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
