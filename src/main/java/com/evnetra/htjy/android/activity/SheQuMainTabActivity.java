/*
 * Builds the community variant of the four-tab TabHost, with labels 行情, 交易, 社区 and 我 backed by
 * PriceActivity, TradeActivity, Community and HtServiceActivity, and starts PushService from
 * onCreate. initTabs reads the tab id extra from the launching intent and may open the login
 * screen with request code 5. The tab tags reuse "hq", "jy", "zx" and "fw", so code that selects
 * tabs by tag sees the same names as in the other tab activities.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.community.Community;
import com.evnetra.htjy.android.activity.price.PriceActivity;
import com.evnetra.htjy.android.activity.service.HtServiceActivity;
import com.evnetra.htjy.android.activity.trade.Login;
import com.evnetra.htjy.android.activity.trade.TradeActivity;
import com.evnetra.htjy.android.service.PushService;
import com.evnetra.htjy.android.view.TabViewFactory;

/**
 * 这个类是社区组建的标签页面<br>
 * 连接着行情、交易、社区和我<br>
 * 里面已经包含了初始化tab页面和初始化数据内容<br>
 *
 */
public class SheQuMainTabActivity extends AbstractMainTabActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		//启动社区的推送服务
		Intent tcp = new Intent(SheQuMainTabActivity.this, PushService.class);
		// Runs on each onCreate; a service already running gets another onStartCommand rather than
		// a second instance.
		startService(tcp);
	}
	
	
	
	/**
	 * 这个初始化方法，主要实现了<br>
	 * LeadPageActivity页面中注册的点击底部导航栏传递的action参数<br>
	 * 也实现了社区主页面的消息认证的action参数，当然其中是需要登录
	 */
	@Override
	public void initTabs() {
		/*
		 * 获取id，传递过来
		 */
		int tabId = getIntent().getIntExtra("MAINTABACTIVITY.KEY_TAB_ID", -1);
		// -1 means no tab id was passed; 0 opens login as from the lead page, 1 selects currentTag
		// and opens login for message verification, other values do nothing.
		if (tabId >= 0) {
			
			if (tabId == 0) {
				Intent intent = new Intent(SheQuMainTabActivity.this, Login.class);
				intent.putExtra("LEAD_PAGE", "fromleadpage");
				this.startActivityForResult(intent, 5);
			} else if (tabId == 1) {
				this.getTabHost().setCurrentTabByTag(currentTag);
				
				Intent intent = new Intent(SheQuMainTabActivity.this, Login.class);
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
				"社区",
				"我" };

		String[] tabIds = { "hq", "jy", "zx", "fw" };
		currentTag = "hq";

		int[] tabImages = {
				R.drawable.maintabactivity_tab_widget_price_icon_selector,
				R.drawable.maintabactivity_tab_widget_trade_icon_selector,
				R.drawable.maintabactivity_tab_widget_info_icon_selector,
				R.drawable.maintabactivity_tab_widget_service_icon_selector };

		Class<?>[] acts = { PriceActivity.class, TradeActivity.class,
				Community.class, HtServiceActivity.class};

		for (int i = 0; i < tabImages.length; i++) {
			View tabView = null;
			// Only index 2, the 社区 tab, is built with hasUnreadMessages.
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
			// Replaced on each pass; the listener from the last pass is the one that stays.
			tabHost.setOnTabChangedListener(new SheQuTabChangeListener(this));
		}

	}

}
