package com.evnetra.htjy.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.message.UnsupportedActivity;
import com.evnetra.htjy.android.activity.price.PriceActivity;
import com.evnetra.htjy.android.activity.service.DaQingServiceActivity;
import com.evnetra.htjy.android.activity.trade.htny.Login;
import com.evnetra.htjy.android.activity.trade.htny.TradeActivity;
import com.evnetra.htjy.android.service.htny.AutoRefreshService;
import com.evnetra.htjy.android.service.htny.HeartBeatService;
import com.evnetra.htjy.android.network.protocol.LoginSession;
import com.evnetra.htjy.android.view.TabViewFactory;

public class DaQingMainTabActivity extends AbstractMainTabActivity {

	private boolean leavingChatRoom = true;
	private boolean skipChatRoomClose = false;
	private NyBroadcastReciver emptabBroadReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		leavingChatRoom = false;
		emptabBroadReceiver = new NyBroadcastReciver();
		IntentFilter filter = new IntentFilter("ENTERHANGQIN");
		filter.addAction("LOGOUT");
		filter.addAction("TIMEOUT");
		ownTimeoutDialog = true;
		filter.addAction("LOGOFF");
		filter.addAction("LOGOFF_TO_LOGIN");
		filter.addAction("MAINTABACTIVITY.ACTION_REMOVE_RED_DOT");
		filter.addAction("MAINTABACTIVITY.ACTION_ADD_RED_DOT");
		context.registerReceiver(emptabBroadReceiver, filter);
	}

	@Override
	public void initTabs() {
		int firstShowTab = getIntent().getIntExtra("MAINTABACTIVITY.KEY_TAB_ID", -1);
		// 其他操作跳转到TabActivity时，新增标志，使之跳转到该Tab页时，显示的是登陆或登出的状态
		if (firstShowTab >= 0) {
			if (firstShowTab == 0) {
				Intent intent = new Intent(DaQingMainTabActivity.this,
						Login.class);
				intent.putExtra("LEAD_PAGE", "fromleadpage");
				startActivityForResult(intent, 5);
			} else if (firstShowTab == 1) {
				getTabHost().setCurrentTabByTag(currentTag);
				Intent intent = new Intent(DaQingMainTabActivity.this,
						Login.class);
				intent.putExtra("MESSAGEVERIFY", true);
				startActivityForResult(intent, 5);
			}
		}
	}

	@Override
	public void initViews() {
		// 初始化tabs
		tabHost = getTabHost();
		tabHost.setup();
		tabHost.getTabWidget().setDividerDrawable(null);
		// 标题
		String tabTitles[] = new String[] { "行情", "交易", "资讯", "服务" };
		final String imageTextTag[] = new String[] { "hq", "jy", "zx", "fw" };

		currentTag = imageTextTag[0];
		final int imageButton[] = new int[] {
				R.drawable.maintabactivity_tab_widget_price_icon_selector,
				R.drawable.maintabactivity_tab_widget_trade_icon_selector,
				R.drawable.maintabactivity_tab_widget_info_icon_selector,
				R.drawable.maintabactivity_tab_widget_service_icon_selector, };

		@SuppressWarnings("rawtypes")
		final Class[] intentClazz = new Class[] { PriceActivity.class,
				TradeActivity.class, UnsupportedActivity.class,
				DaQingServiceActivity.class, };
		View tabView;
		// 循环设置每一个Tab页签对象TabSpec
		for (int i = 0; i < imageButton.length; i++) {
			// 将布局文件转换为View对象
			if (i == 2) {
				tabView = TabViewFactory.createTabView(this, i,
						imageButton, tabTitles, hasUnreadMessages);
			} else {
				tabView = TabViewFactory.createTabView(this, i,
						imageButton, tabTitles, false);
			}
			// 将每一个Tab对象设置到TabSpec对象中
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(imageTextTag[i])
					.setIndicator(tabView);
			tabSpec.setContent(new Intent(this, intentClazz[i]));
			// 将设置后的tab对象增加到TabHost组件中
			tabHost.addTab(tabSpec);
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.maintabactivity_tab_widget_bg_selector);
			tabHost.setOnTabChangedListener(new DaQingTabChangeListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		context.unregisterReceiver(emptabBroadReceiver);
		Intent autoRefreshIntent = new Intent(this, AutoRefreshService.class);
		stopService(autoRefreshIntent);
		Intent heartBeatIntent = new Intent(this, HeartBeatService.class);
		stopService(heartBeatIntent);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		System.out.println("onNewIntent----->");
		leavingChatRoom = false;
		Intent localIntent = new Intent("NotificationOnclick.ACTION");
		localIntent.setPackage(getPackageName());
		sendBroadcast(localIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 非首次显示时通知关闭聊天室
		if (leavingChatRoom == true) {
			System.out.println("closeChatRoom---->" + leavingChatRoom);
			if (skipChatRoomClose == false) {
				Intent newintent = new Intent("RongChatRoomClose.ACTION");
				newintent.setPackage(getPackageName());
				sendBroadcast(newintent);
			} else {
				skipChatRoomClose = false;
			}
		} else {
			System.out.println("closeChatRoom---->" + leavingChatRoom);
			leavingChatRoom = true;
		}
	}

	public class NyBroadcastReciver extends MyBroadcastReciver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 响应ENTERHANGQIN广播，收到此命令跳转至行情Activity
			if (intent.getAction().equals("ENTERHANGQIN")) {
				getTabHost().setCurrentTabByTag("hq");
			} // 响应LOGOUT广播，收到此命令跳转至行情Activity并提示信息
			if (intent.getAction().equals("LOGOUT")) {
				Log.i("doitTishi", "EmpMainTabActivity");
				getTabHost().setCurrentTabByTag("hq");
				com.evnetra.htjy.android.util.DialogUtil.showMessage(context,
						"您的当前登录状态已失效，请重新登陆！");

			} // 响应TIMEOUT广播，收到此命令跳转至行情Activity并提示信息
			if (intent.getAction().equals("TIMEOUT")) {
				new LoginSession(context).logout();
				getTabHost().setCurrentTabByTag("hq");
				com.evnetra.htjy.android.util.DialogUtil.showMessage(context,
						"您长时间未操作,请重新登录",
						new DaQingTimeoutReloginListener(this));

			}
			// 响应LOGOFF广播，收到此命令跳转至行情Activity
			if (intent.getAction().equals("LOGOFF")) {
				new LoginSession(context).logout();
				getTabHost().setCurrentTabByTag("hq");
				// 如果是重新登录跳转过来的则跳转到登入页面，否则本提示
				if (intent.hasExtra("LOGOFF_TO_LOGIN")) {
					Intent intent1 = new Intent(DaQingMainTabActivity.this,
							Login.class);
					intent1.putExtra("LEAD_PAGE", "fromleadpage");
					startActivityForResult(intent1, 5);
				} else {
					android.widget.Toast.makeText(context, "已退出登录",
							android.widget.Toast.LENGTH_SHORT).show();
				}
			}
			// 去掉资讯红点
			if (intent.getAction().equals("MAINTABACTIVITY.ACTION_REMOVE_RED_DOT")) {
				View info = tabHost.getTabWidget().getChildTabViewAt(2);
				info.findViewById(R.id.iv_unread).setVisibility(View.GONE);
			}
			// 显示资讯小红点
			if (intent.getAction().equals("MAINTABACTIVITY.ACTION_ADD_RED_DOT")) {
				View info = tabHost.getTabWidget().getChildTabViewAt(2);
				info.findViewById(R.id.iv_unread).setVisibility(View.VISIBLE);
			}

		}

	}

}
