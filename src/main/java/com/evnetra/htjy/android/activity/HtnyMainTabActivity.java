package com.evnetra.htjy.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.message.UnsupportedActivity;
import com.evnetra.htjy.android.activity.price.PriceActivity;
import com.evnetra.htjy.android.activity.service.HtnyServiceActivity;
import com.evnetra.htjy.android.activity.trade.htny.Login;
import com.evnetra.htjy.android.activity.trade.htny.TradeActivity;
import com.evnetra.htjy.android.network.protocol.LoginSession;
import com.evnetra.htjy.android.service.htny.AutoRefreshService;
import com.evnetra.htjy.android.service.htny.HeartBeatService;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.view.TabViewFactory;

public class HtnyMainTabActivity extends AbstractMainTabActivity {

    private NyBroadcastReciver br;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        br = new NyBroadcastReciver();
        br.mainTab = this;
        IntentFilter filter = new IntentFilter("ENTERHANGQIN");
        filter.addAction("LOGOUT");
        filter.addAction("TIMEOUT");
        ownTimeoutDialog = true;
        filter.addAction("LOGOFF");
        filter.addAction("MAINTABACTIVITY.ACTION_REMOVE_RED_DOT");
        filter.addAction("MAINTABACTIVITY.ACTION_ADD_RED_DOT");
        context.registerReceiver(br, filter);
    }

    @Override
    protected void onDestroy() {
        Intent intent = new Intent(this, AutoRefreshService.class);
        stopService(intent);
        Intent intent_service = new Intent(this, HeartBeatService.class);
        stopService(intent_service);
        context.unregisterReceiver(br);
        super.onDestroy();
    }

    public class NyBroadcastReciver extends MyBroadcastReciver {

        HtnyMainTabActivity mainTab;

        @Override
        public void onReceive(Context context, Intent intent) {
            TabHost tabHost = mainTab.getTabHost();
            if (intent.getAction().equals("ENTERHANGQIN")) {
                tabHost.setCurrentTabByTag("hq");
            }

            if (intent.getAction().equals("LOGOUT")) {
                tabHost.setCurrentTabByTag("hq");
                DialogUtil.showMessage(context, "您的当前登录状态已失效，请重新登陆！");
            }

            if (intent.getAction().equals("TIMEOUT")) {
                new LoginSession(context).logout();
                tabHost.setCurrentTabByTag("hq");
                DialogUtil.showConfirmDialog(context, "您长时间未操作,请重新登录", new HtnyTimeoutDialogListener(this));
            }

            if (intent.getAction().equals("LOGOFF")) {
                new LoginSession(context).logout();
                tabHost.setCurrentTabByTag("hq");
                if (intent.hasExtra("LOGOFF_TO_LOGIN")) {
                    Intent inte = new Intent(mainTab, Login.class);
                    inte.putExtra("LEAD_PAGE", "fromleadpage");
                    mainTab.startActivityForResult(inte, 5);
                } else {
                    Toast.makeText(context, "已退出登录", Toast.LENGTH_SHORT).show();
                }
            }

            if (intent.getAction().equals("MAINTABACTIVITY.ACTION_REMOVE_RED_DOT")) {
                mainTab.tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.iv_unread).setVisibility(View.GONE);
            }

            if (intent.getAction().equals("MAINTABACTIVITY.ACTION_ADD_RED_DOT")) {
                mainTab.tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.iv_unread).setVisibility(View.VISIBLE);
            }
        }

        protected NyBroadcastReciver() {
            super();
        }
    }

    @Override
    public void initTabs() {
        // 处理返回跳转到指定Tab
        Intent i = getIntent();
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
        tabHost = getTabHost();
        tabHost.setup();
        tabHost.getTabWidget().setDividerDrawable(null); // TabWidget去掉底部线条

        // Tab按钮名称
        String[] tabTextBar = {"行情", "交易", "社区", "我"};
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
                UnsupportedActivity.class, // info
                HtnyServiceActivity.class // service
        };

        for (int i = 0; i < tabIconBar.length; i++) {
            // Tab按钮添加文字和图片
            View container = null;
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
            tabHost.setOnTabChangedListener(new HtnyTabChangeListener(this));
        }
    }

}
