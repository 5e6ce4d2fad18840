/*
 * Hosts a four-tab TabHost whose tabs, tagged "hq", "jy", "zx" and "fw", each run their own
 * activity, and reacts to app-wide broadcasts. onCreate clears resumeCheckEnabled and registers
 * NyBroadcastReciver for seven actions. onDestroy stops both background services and unregisters
 * that receiver. onResume and onNewIntent share resumeCheckEnabled, so the resume right after
 * creation or after a new intent skips the chat-room close broadcast and only a later resume sends
 * it. The receiver returns to the "hq" tab on session loss or logout and toggles the unread dot on
 * tab 2.
 */
package com.evnetra.htjy.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.message.UnsupportedActivity;
import com.evnetra.htjy.android.activity.price.PriceActivity;
import com.evnetra.htjy.android.activity.service.JinShanServiceActivity;
import com.evnetra.htjy.android.activity.trade.htny.Login;
import com.evnetra.htjy.android.activity.trade.htny.TradeActivity;
import com.evnetra.htjy.android.service.htny.AutoRefreshService;
import com.evnetra.htjy.android.service.htny.HeartBeatService;
import com.evnetra.htjy.android.network.protocol.LoginSession;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.view.TabViewFactory;

/**
 * 金山组件的主页
 *
 */
@SuppressWarnings("deprecation")
public class JinShanMainTabActivity extends AbstractMainTabActivity {
	
	/**
	 * 是否进行回到前台检查<br>
	 * 在从后台回到前台的时候，会调用onResume方法，此时可能需要关闭聊天室，<br>
	 * 所以onResume需要回调resumeCheckEnabled字段来检查是否需要关闭聊天室<br>
	 * 但是在启动的时候，会首先调用onCreate方法，再调用onResume方法，<br>
	 * 此时不应该执行onResume中的关闭聊天室的操作<br>
	 * 因此添加了一个变量用于检测是否是第一次被创建时回调的onResume，<br>
	 */
	private  boolean resumeCheckEnabled = true;
	
	/**
	 * 这个变量是用来跳过聊天室检查的<br>
	 * onresume的时候，会根据此判断条件来判断是否需要跳过聊天室的关闭
	 */
	private boolean skipCloseOnResume = false;
	
	/**
	 * Kept in a field so onDestroy unregisters the same instance onCreate registered; it is then
	 * nulled so a second onDestroy pass skips unregistering.
	 */
	private NyBroadcastReciver reciver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.resumeCheckEnabled = false;
		
		// 注册广播监听器
		reciver = new NyBroadcastReciver();
		// Each action registered here is dispatched by the chain of equals checks in
		// NyBroadcastReciver.onReceive, so a new action needs a matching check there.
		IntentFilter i = new IntentFilter("ENTERHANGQIN");
		i.addAction("LOGOUT");
		i.addAction("TIMEOUT");
		ownTimeoutDialog = true;
		i.addAction("LOGOFF");
		i.addAction("LOGOFF_TO_LOGIN");
		i.addAction("MAINTABACTIVITY.ACTION_REMOVE_RED_DOT");
		i.addAction("MAINTABACTIVITY.ACTION_ADD_RED_DOT");
		// Registered through the inherited context, so onDestroy must unregister through that same
		// object.
		context.registerReceiver(reciver, i);
	}
	
	/**
	 * 这个初始化方法，主要实现了<br>
	 * LeadPageActivity页面中注册的点击底部导航栏传递的action参数<br>
	 * 也实现了金山主页面的消息认证的action参数
	 */
	@Override
	public void initTabs() {
		
		/*
		 * 获取id，传递过来
		 */
		int tabId = getIntent().getIntExtra("MAINTABACTIVITY.KEY_TAB_ID", -1);
		// The default -1 means no tab id was passed and nothing happens; 0 opens login as from the
		// lead page, 1 opens it for message verification, larger values are ignored; both launches
		// use request code 5.
		if (tabId >= 0) {
			
			if (tabId == 0) {
				Intent intent = new Intent(JinShanMainTabActivity.this, Login.class);
				intent.putExtra("LEAD_PAGE", "fromleadpage");
				this.startActivityForResult(intent, 5);
			} else if (tabId == 1) {//消息认证的
				
				// Selects the tab named by currentTag, which initViews sets to "hq", before the
				// login screen opens over it.
				this.getTabHost().setCurrentTabByTag(currentTag);
				
				Intent intent = new Intent(JinShanMainTabActivity.this, Login.class);
				intent.putExtra("MESSAGEVERIFY", true);
				
				this.startActivityForResult(intent, 5);
			}
		}
	}


	/**
	 * 
	 * <p>首页初始化方法
	 */
	@Override
	public void initViews() {
		tabHost = getTabHost();
		tabHost.setup();
		tabHost.getTabWidget().setDividerDrawable(null);

		String[] tabTexts = { "行情",
				"交易",
				"资讯",
				"服务" };

		// Tags, texts, images and activity classes are parallel arrays indexed by the same i; the
		// loop runs to tabImages.length, so all four must stay the same length.
		String[] tabIds = { "hq", "jy", "zx", "fw" };
		currentTag = "hq";

		int[] tabImages = {
				R.drawable.maintabactivity_tab_widget_price_icon_selector,
				R.drawable.maintabactivity_tab_widget_trade_icon_selector,
				R.drawable.maintabactivity_tab_widget_info_icon_selector,
				R.drawable.maintabactivity_tab_widget_service_icon_selector };

		Class<?>[] acts = { PriceActivity.class, TradeActivity.class,
				UnsupportedActivity.class, JinShanServiceActivity.class};

		for (int i = 0; i < tabImages.length; i++) {
			View tabView = null;
			// Only the tab at index 2 is built with hasUnreadMessages; the red-dot broadcasts
			// later show or hide iv_unread on that same view.
			if (i != 2) {
				tabView = TabViewFactory.createTabView(this, i, tabImages, tabTexts, false);
			} else {
				tabView = TabViewFactory.createTabView(this, i, tabImages, tabTexts,
						hasUnreadMessages);
			}

			TabHost.TabSpec ts = tabHost.newTabSpec(tabIds[i]).setIndicator(tabView);
			ts.setContent(new Intent(this, acts[i]));
			tabHost.addTab(ts);
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.maintabactivity_tab_widget_bg_selector);
			// A new listener is set on every pass and each replaces the previous one, so the
			// instance from the last pass is the one left.
			tabHost.setOnTabChangedListener(new JinShanTabChangeListener(this));
		}

	}

	@Override
	protected void onDestroy() {
		// 销毁Service
		Intent serviceIntent = new Intent(this, AutoRefreshService.class);
		stopService(serviceIntent);
		
		Intent ipService = new Intent(this, HeartBeatService.class);
		stopService(ipService);
		
		if (reciver != null) {
			context.unregisterReceiver(reciver);
			reciver = null;
		}
		
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("onNewIntent----->");
		// Clearing the flag makes the onResume that follows this intent skip the chat-room close
		// once and set the flag back to true.
		this.resumeCheckEnabled = false;
		/**
		 * 发送通知栏点击的广播，此广播主要是和群聊相关的
		 */
		Intent i = new Intent("NotificationOnclick.ACTION");
		i.setPackage(getPackageName());
		this.sendBroadcast(i);
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		
		// Trace: onCreate sets the flag false, so the first onResume only sets it true; a later
		// return from the background finds it true and sends RongChatRoomClose.ACTION.
		if (this.resumeCheckEnabled) {
			System.out.println("closeChatRoom---->"+resumeCheckEnabled);
			/**
			 * 发送关闭聊天室的广播
			 */
			if(!this.skipCloseOnResume) {
				Intent closeChatRoom = new Intent("RongChatRoomClose.ACTION");
				closeChatRoom.setPackage(getPackageName());
				this.sendBroadcast(closeChatRoom);
			} else {
				//重置变量
				this.skipCloseOnResume = false;
			}
		} else {
			System.out.println("closeChatRoom---->"+resumeCheckEnabled);
			// 下次回到前台时再进行检查
			this.resumeCheckEnabled = true;
		}
	}

	
	public class NyBroadcastReciver extends MyBroadcastReciver{
		
		/**
		 * The checks are separate ifs, but each compares the one action with a different string,
		 * so at most one branch runs per delivery.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// 进入行情的广播
			if (intent.getAction().equals("ENTERHANGQIN")) {
				
				getTabHost().setCurrentTabByTag("hq");
			}
			// 退出消息的广播
			if (intent.getAction().equals("LOGOUT")) {
				Log.i("doitTishi", "EmpMainTabActivity");
				getTabHost().setCurrentTabByTag("hq");
				DialogUtil.showMessage(context, "您的当前登录状态已失效，请重新登陆！");
			}
			// 超时退出消息的广播
			if (intent.getAction().equals("TIMEOUT")) {
				// The session is ended through LoginSession.logout before the tab switch, and the
				// notice dialog gets a JinShanTimeoutDialogListener built from this receiver.
				LoginSession ls = new LoginSession(context);
				ls.logout();
				getTabHost().setCurrentTabByTag("hq");
				DialogUtil.showMessage(context, "您长时间未操作,请重新登录", new JinShanTimeoutDialogListener(this));
			}
			//退出登陆的广播
			if (intent.getAction().equals("LOGOFF")) {
				LoginSession ls = new LoginSession(context);
				ls.logout();
				getTabHost().setCurrentTabByTag("hq");
				
				// With the LOGOFF_TO_LOGIN extra the login screen opens as from the lead page with
				// request code 5; without it a short toast confirms the logout.
				if(intent.hasExtra("LOGOFF_TO_LOGIN")) {
					Intent i = new Intent(JinShanMainTabActivity.this,
							com.evnetra.htjy.android.activity.trade.htny.Login.class);
					i.putExtra("LEAD_PAGE", "fromleadpage");
					startActivityForResult(i, 5);
				} else {
					Toast.makeText(context, "已退出登录", Toast.LENGTH_SHORT).show();
				}
			}
			
			if(intent.getAction().equals("MAINTABACTIVITY.ACTION_REMOVE_RED_DOT")) {
				
				// GONE hides the dot and also frees its layout space; VISIBLE below restores it.
				tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.iv_unread).setVisibility(View.GONE);
			}
			
			if(intent.getAction().equals("MAINTABACTIVITY.ACTION_ADD_RED_DOT")) {
				
				tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.iv_unread).setVisibility(View.VISIBLE);
			}
			
			
		}
	}

}
