/*
 * Main tab screen whose four tabs are built from parallel arrays, with MessageActivity on tab 2
 * carrying the unread indicator. onCreate also starts PushService. initTabs opens the
 * trade-package Login when the launching intent carries tab index 0 or 1. The public
 * ensureLoggedIn opens the same Login whenever the application session reports no login.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.message.MessageActivity;
import com.evnetra.htjy.android.activity.price.PriceActivity;
import com.evnetra.htjy.android.activity.service.HyServiceActivity;
import com.evnetra.htjy.android.activity.trade.Login;
import com.evnetra.htjy.android.activity.trade.TradeActivity;
import com.evnetra.htjy.android.service.PushService;
import com.evnetra.htjy.android.view.TabViewFactory;

public class HyMainTabActivity extends AbstractMainTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting a service that is already running only delivers another start request, so
        // recreating this activity does not spawn a second instance.
        startService(new Intent(this, PushService.class));
    }

    @Override
    public void initTabs() {
        // 处理返回跳转到指定Tab
        Intent i = getIntent();
        // A missing extra yields -1 and nothing happens. Index 0 opens Login with LEAD_PAGE, and
        // index 1 reselects currentTag and then opens Login with MESSAGEVERIFY, both with request
        // code 5.
        int idx = i.getIntExtra("MAINTABACTIVITY.KEY_TAB_ID", -1);
        if (idx >= 0) {
            if (idx == 0) {
                // 启动登录界面，可直接登陆
                Intent intent = new Intent(this, Login.class);
                intent.putExtra("LEAD_PAGE", "fromleadpage");
                startActivityForResult(intent, 5);
            } else if (idx == 1) {
                getTabHost().setCurrentTabByTag(currentTag);
                Intent intent = new Intent(this, Login.class);
                intent.putExtra("MESSAGEVERIFY", true);
                startActivityForResult(intent, 5);
            }
        }
    }

    @Override
    public void initViews() {
        // Entry i of tabTextBar, tabTag, tabIconBar and acts defines tab i. The loop runs
        // tabIconBar.length times, so all four arrays must keep one length, four here.
        tabHost = getTabHost();
        tabHost.setup();
        tabHost.getTabWidget().setDividerDrawable(null); // TabWidget去掉底部线条

        // Tab按钮名称
        String[] tabTextBar = {"行情", "交易", "资讯", "我"};
        // TabTag
        String[] tabTag = {"hq", "jy", "zx", "fw"};
        currentTag = "hq";
        // Tab按钮图片
        int[] tabIconBar = {R.drawable.maintabactivity_tab_widget_price_icon_selector, // price
                R.drawable.maintabactivity_tab_widget_trade_icon_selector, // trade
                R.drawable.maintabactivity_tab_widget_info_icon_selector, // info
                R.drawable.maintabactivity_tab_widget_service_icon_selector // service
        };
        // 各Tab对应的Activity
        @SuppressWarnings("rawtypes")
        Class[] acts = {PriceActivity.class, // price
                TradeActivity.class, // trade
                MessageActivity.class, // info
                HyServiceActivity.class // service
        };

        for (int i = 0; i < tabIconBar.length; i++) {
            // Tab按钮添加文字和图片
            View container = null;
            // Only the message tab at index 2 starts with its unread state from hasUnreadMessages;
            // every other tab gets false.
            if (i == 2) {
                container = TabViewFactory.createTabView(this, i, tabIconBar, tabTextBar, hasUnreadMessages);
            } else {
                container = TabViewFactory.createTabView(this, i, tabIconBar, tabTextBar, false);
            }
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTag[i]).setIndicator(container);
            // 这个Activity则是Tab所对应的内容
            Intent intent = new Intent(this, acts[i]);
            tabSpec.setContent(intent);
            // 将Tab按钮添加进Tab选项卡中
            tabHost.addTab(tabSpec);
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.maintabactivity_tab_widget_bg_selector);
            tabHost.setOnTabChangedListener(new HyTabChangeListener(this));
        }
    }

    /**
     * 确保登录
     */
    public void ensureLoggedIn() {
        // The cast requires the application class to be MyApplication, or it throws
        // ClassCastException. If the session reports no login, the tab host goes back to
        // currentTag and then Login opens with request code 5. A logged-in session does nothing.
        MyApplication app = (MyApplication) getApplicationContext();
        if (!app.getSession().isLoggedIn()) {
            getTabHost().setCurrentTabByTag(currentTag);
            startActivityForResult(new Intent(this, Login.class), 5);
        }
    }


}
