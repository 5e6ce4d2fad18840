/*
 * Builds the data-app variant of the four-tab TabHost, whose third tab runs RankListActivity, and
 * sets up push delivery when created. onCreate starts ShuPushService and increments the "tab_c"
 * counter that ShuGuideActivity reads to skip its guide. It then starts the push manager with the
 * "api_key" metadata and, when the app config has a tag string, replaces the push tags with the
 * parts split out of it. initTabs and initViews follow the same tab-id and tag rules as the other
 * main tab activities.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.baidu.android.pushservice.PushManager;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.message.RankListActivity;
import com.evnetra.htjy.android.activity.price.PriceActivity;
import com.evnetra.htjy.android.activity.service.HtServiceActivity;
import com.evnetra.htjy.android.activity.trade.Login;
import com.evnetra.htjy.android.activity.trade.TradeActivity;
import com.evnetra.htjy.android.entity.NormalAppKeyConfig;
import com.evnetra.htjy.android.receiver.PushUtils;
import com.evnetra.htjy.android.service.ShuPushService;
import com.evnetra.htjy.android.util.PreferenceHelper;
import com.evnetra.htjy.android.view.TabViewFactory;

import java.util.List;

/**
 * 数据组件的主activity
 * 
 */
public class ShuMainTabActivity extends AbstractMainTabActivity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//启动后台服务
		startService(new Intent(this.context, ShuPushService.class));

		PreferenceHelper prefs = new PreferenceHelper(this,
				"Htjy_Price_Setting_SharedPreferences");
		// Counts creations of this activity; a value of 1 or more on an unchanged app version
		// makes ShuGuideActivity open this screen directly.
		int viewCount = prefs.getInt(this, "tab_c", 0);
		viewCount++;
		prefs.putInt(this, "tab_c", viewCount);

		if(PushUtils.isBound(this.getApplicationContext())){
		}
		// Bind type 0 with the value PushUtils.getMetaData returns for "api_key".
		PushManager.startWork(this.getApplicationContext(),
				0, PushUtils.getMetaData(this, "api_key"));

		// 根据账户信息设置推送标签
		NormalAppKeyConfig config = ((MyApplication) this.getApplication()).getConfig();
		// With no config or no tag string the push tags are left as they were; otherwise setTags
		// receives the list from PushUtils.splitComma.
		if (config != null) {
			String tagcontent = config.getTag();
			if (tagcontent != null) {
				List<String> tags = PushUtils.splitComma(tagcontent);
					//重新设置标签
					PushManager.setTags(getApplicationContext(), tags);
			}
		}
		
	}



	@Override
	public void initTabs() {
		/*
		 * 获取id，传递过来
		 */
		int tabId = getIntent().getIntExtra("MAINTABACTIVITY.KEY_TAB_ID", -1);
		
		// -1 means no tab id was passed; 0 opens login as from the lead page, 1 returns to
		// currentTag and opens login for message verification, both with request code 5.
		if (tabId >= 0) {
			if (tabId == 0) {
				Intent intent = new Intent(this, Login.class);
				intent.putExtra("LEAD_PAGE", "fromleadpage");
				this.startActivityForResult(intent, 5);
			} else if (tabId == 1) {
				this.getTabHost().setCurrentTabByTag(currentTag);
				
				Intent intent = new Intent(this, Login.class);
				intent.putExtra("MESSAGEVERIFY", true);
				this.startActivityForResult(intent, 5);
			}
		}
		
	}
		
	@Override
	public void initViews() {
		tabHost = getTabHost();
		tabHost.setup();
		tabHost.getTabWidget().setDividerDrawable(null);

		String[] tabTexts = new String[] { "行情",
				"交易",
				"赛况",
				"我" };
		

		String[] tabIds = new String[] {"hq","jy","zx","fw" };
		// 恢复第一次默认的页卡
		currentTag = tabIds[0];
		int[] tabImages = new int[] {
				R.drawable.maintabactivity_tab_widget_price_icon_selector,
				R.drawable.maintabactivity_tab_widget_trade_icon_selector,
				R.drawable.maintabactivity_tab_widget_info_icon_selector,
				R.drawable.maintabactivity_tab_widget_service_icon_selector };
		@SuppressWarnings("rawtypes")
		Class[] acts = new Class[] { 
				PriceActivity.class,
				TradeActivity.class, 
				RankListActivity.class,
				HtServiceActivity.class};

		for (int i = 0; i < tabImages.length; i++) {
			View tabView = null;
			// Only index 2, the 赛况 tab, is built with hasUnreadMessages.
			if(i != 2)
				tabView = TabViewFactory.createTabView(this, i, tabImages, tabTexts, false);
			else
				tabView = TabViewFactory.createTabView(this, i, tabImages, tabTexts, hasUnreadMessages);
			
			TabHost.TabSpec ts = tabHost.newTabSpec(tabIds[i]).setIndicator(tabView);
			ts.setContent(new Intent(this, acts[i]));
			tabHost.addTab(ts);
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.maintabactivity_tab_widget_bg_selector);
			// Replaced on each pass, so the last ShuMainTabChangeListener is the one that stays.
			tabHost.setOnTabChangedListener(new ShuMainTabChangeListener(this));
		}
		
	}

}
