/*
 * Main tab screen with four tabs (price, trade, info, service), each hosting its own activity. On
 * creation it registers a receiver for session and unread-message broadcasts. That receiver
 * switches back to the price tab, shows login or logout prompts, and toggles the red dot on the
 * info tab. The resumedFromIntent flag lets onResume tell a plain return apart from the first
 * resume after creation or a new intent; only a plain return broadcasts a chat room close.
 * Destroying the screen stops the refresh and heartbeat services.
 */
package com.evnetra.htjy.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.message.UnsupportedActivity;
import com.evnetra.htjy.android.activity.price.PriceActivity;
import com.evnetra.htjy.android.activity.service.YcdzServiceActivity;
import com.evnetra.htjy.android.activity.trade.htny.Login;
import com.evnetra.htjy.android.activity.trade.htny.TradeActivity;
import com.evnetra.htjy.android.network.protocol.LoginSession;
import com.evnetra.htjy.android.service.htny.AutoRefreshService;
import com.evnetra.htjy.android.service.htny.HeartBeatService;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.view.TabViewFactory;

public class YcdzMainTabActivity extends AbstractMainTabActivity {
	
	/**
	 * Starts true; onCreate and onNewIntent set it false, so the next onResume skips the close
	 * broadcast and flips it back to true.
	 */
	private boolean resumedFromIntent = true;
	/**
	 * When true, one plain resume skips the close broadcast and resets the flag; nothing in this
	 * class sets it true.
	 */
	private boolean chatRoomCloseSkipped = false;
	private NyBroadcastReciver nyreciver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		resumedFromIntent = false;
        
		
		nyreciver = new NyBroadcastReciver();
		IntentFilter filter = new IntentFilter("ENTERHANGQIN");
		filter.addAction("LOGOUT");
		filter.addAction("TIMEOUT");
		ownTimeoutDialog = true;
		filter.addAction("LOGOFF");
		filter.addAction("LOGOFF_TO_LOGIN");
		filter.addAction("MAINTABACTIVITY.ACTION_REMOVE_RED_DOT");
		filter.addAction("MAINTABACTIVITY.ACTION_ADD_RED_DOT");
		// From API 33 (TIRAMISU) a dynamically registered receiver must declare whether it is
		// exported. RECEIVER_NOT_EXPORTED limits these actions to the app's own broadcasts; older
		// versions take no such flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(nyreciver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(nyreciver, filter);
		}

	}
	@Override
	public void initTabs() {
		// The tab id comes from the launching intent, -1 if absent. A value of 0 opens Login as
		// from the lead page, and 1 keeps the current tab and opens Login for message
		// verification. Other values do nothing, and both handled cases use request code 5.
		int tabId = getIntent().getIntExtra("MAINTABACTIVITY.KEY_TAB_ID", -1);
		if (tabId >= 0) {
			if (tabId == 0) {
				Intent intent = new Intent(this, Login.class);
				intent.putExtra("LEAD_PAGE", "fromleadpage");
				startActivityForResult(intent, 5);
			} else if (tabId == 1) {
				getTabHost().setCurrentTabByTag(currentTag);
				Intent intent = new Intent(this, Login.class);
				intent.putExtra("MESSAGEVERIFY", true);
				startActivityForResult(intent, 5);
			}
		}
	}
	@Override
	public void initViews() {
		
		// The four arrays are parallel by index and the loop runs over imageResources' length, so
		// a new tab means extending all of them together.
		tabHost = getTabHost();
		tabHost.setup();
		tabHost.getTabWidget().setDividerDrawable(null);
		String[] tabTexts = {"行情", "交易", "资讯", "服务"};
    	String[] tabTags = {"hq", "jy", "zx","fw"};
    	currentTag = "hq";
    	int[] imageResources = { R.drawable.maintabactivity_tab_widget_price_icon_selector, 
    			R.drawable.maintabactivity_tab_widget_trade_icon_selector, 
    			R.drawable.maintabactivity_tab_widget_info_icon_selector, 
    			R.drawable.maintabactivity_tab_widget_service_icon_selector };
    	Class<?>[] classes = { PriceActivity.class, TradeActivity.class, UnsupportedActivity.class, YcdzServiceActivity.class };
		for(int i = 0; i < imageResources.length; i++) {
			View tabView;
			// Only the info tab at index 2 gets the unread state; the receiver later toggles
			// iv_unread on that same index.
			if(i == 2) {
				tabView = TabViewFactory.createTabView(this, i, imageResources, tabTexts, hasUnreadMessages);
			} else {
				tabView = TabViewFactory.createTabView(this, i, imageResources, tabTexts, false);
			}
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTags[i]).setIndicator(tabView);
			tabSpec.setContent(new Intent(this, classes[i]));
			tabHost.addTab(tabSpec);
			// The background is set right after addTab because the widget child at index i only
			// exists once its tab has been added.
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.maintabactivity_tab_widget_bg_selector);
			tabHost.setOnTabChangedListener(new YcdzTabChangeListener(this));
		}
		
	}
	@Override
	protected void onDestroy() {
		// Services are stopped before super.onDestroy, so leaving this screen ends auto refresh
		// and heartbeat.
		Intent serviceIntent = new Intent(this, AutoRefreshService.class);
		this.stopService(serviceIntent);
		serviceIntent = new Intent(this, HeartBeatService.class);
		this.stopService(serviceIntent);
		context.unregisterReceiver(nyreciver);
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("onNewIntent----->");
		resumedFromIntent = false;
		// Tells listeners the screen was reopened through a new intent; setPackage keeps the
		// broadcast within this app.
		Intent newIntent = new Intent("NotificationOnclick.ACTION");
		newIntent.setPackage(getPackageName());
		sendBroadcast(newIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Trace: after onCreate the flag is false, so the first onResume only sets it true.
		// Leaving for another screen and coming back finds it true and sends the close broadcast,
		// unless chatRoomCloseSkipped is set.
		if(resumedFromIntent) {
			System.out.println("closeChatRoom---->" + resumedFromIntent);
			if(!chatRoomCloseSkipped) {
				Intent intent = new Intent("RongChatRoomClose.ACTION");
				intent.setPackage(getPackageName());
				sendBroadcast(intent);
			} else {
				chatRoomCloseSkipped = false;
			}
		} else {
			System.out.println("closeChatRoom---->" + resumedFromIntent);
			resumedFromIntent = true;
		}
	}
	/**
	 * Each action is checked independently, and every branch touches the tab host, so handling
	 * depends on this activity's views still existing.
	 */
	public class NyBroadcastReciver extends MyBroadcastReciver {
		
		@Override
		public void onReceive(final Context context, Intent intent) {
			if(intent.getAction().equals("ENTERHANGQIN")){
				getTabHost().setCurrentTabByTag("hq");
			}
			if(intent.getAction().equals("LOGOUT")){
				getTabHost().setCurrentTabByTag("hq");
				DialogUtil.showMessage(context, "您的当前登录状态已失效，请重新登陆！");
			}
			// TIMEOUT logs out first, then returns to the price tab and asks for a new login
			// through NyReceiverRunnable.
			if(intent.getAction().equals("TIMEOUT")){
				(new LoginSession(context)).logout();
				getTabHost().setCurrentTabByTag("hq");
				DialogUtil.showConfirmDialog(context, "您长时间未操作,请重新登录", new YcdzReceiverRunnable(this));
			}
			if(intent.getAction().equals("LOGOFF")){
				(new LoginSession(context)).logout();
				getTabHost().setCurrentTabByTag("hq");
				// LOGOFF with the LOGOFF_TO_LOGIN extra reopens Login as from the lead page;
				// without it, only a short toast confirms the logout.
				if(intent.hasExtra("LOGOFF_TO_LOGIN")) {
					Intent loginIntent = new Intent(YcdzMainTabActivity.this, Login.class);
					loginIntent.putExtra("LEAD_PAGE", "fromleadpage");
					YcdzMainTabActivity.this.startActivityForResult(loginIntent, 5);
				} else {
					Toast.makeText(context, "已退出登录", Toast.LENGTH_SHORT).show();
				}
			}
			// 消息中心
			if(intent.getAction().equals("MAINTABACTIVITY.ACTION_REMOVE_RED_DOT")){
				// Index 2 is the info tab built in initViews; iv_unread is looked up inside its
				// indicator view.
				tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.iv_unread).setVisibility(View.GONE);
			}
			if(intent.getAction().equals("MAINTABACTIVITY.ACTION_ADD_RED_DOT")){
				tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.iv_unread).setVisibility(View.VISIBLE);
			}
		}
		
	}
}
