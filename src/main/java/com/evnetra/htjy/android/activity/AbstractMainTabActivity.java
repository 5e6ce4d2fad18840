package com.evnetra.htjy.android.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.trade.Login;
import com.evnetra.htjy.android.data.ForceLogout;
import com.evnetra.htjy.android.data.NetworkUtil;
import com.evnetra.htjy.android.service.AutoRefreshService;
import com.evnetra.htjy.android.service.HeartBeatService;
import com.evnetra.htjy.android.util.ActivityTransition;
import com.evnetra.htjy.android.util.DialogUtil;

public abstract class AbstractMainTabActivity extends TabActivity {
	protected MyApplication app;
	protected boolean hasUnreadMessages = false;
	protected TabHost tabHost;

	protected int savedTabIndex = -1;
	protected Context context;
	protected MyBroadcastReciver receiver;
	private MyBroadcastReciver receiver2;
	// set by the NY tab screens, whose own receivers answer TIMEOUT with their own dialog
	protected boolean ownTimeoutDialog;
	protected String currentTag;

	protected int lastRequestCode = -1;
	protected int lastResultCode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        app = (MyApplication) getApplicationContext();
		if (getIntent().hasExtra("key_from_push_notification")) {
			boolean isFromNotify = getIntent().getBooleanExtra(
                    "key_from_push_notification", false);
			app.setFromPush(isFromNotify);//推送消息
		}
		context = this;
		app = (MyApplication) getApplicationContext();
        //判断有无未读消息
		hasUnreadMessages = new NetworkUtil().hasPushCount(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maintabactivity);
		initViews();
		//MyBroadcastReciver
		receiver = new MyBroadcastReciver();
		IntentFilter itFilter = new IntentFilter("ENTERHANGQIN");
		itFilter.addAction("LOGOUT");
		itFilter.addAction("TIMEOUT");
		itFilter.addAction("LOGOFF");
        itFilter.addAction("MAINTABACTIVITY.ACTION_REMOVE_RED_DOT");
        itFilter.addAction("MAINTABACTIVITY.ACTION_ADD_RED_DOT");

		context.registerReceiver(receiver, itFilter);

		receiver2 = new MyBroadcastReciver();
		IntentFilter itFilter2 = new IntentFilter("sendToAbstractMainTabActivity");
		context.registerReceiver(receiver2, itFilter2);

		if (app.isFromPush()) {
            tabHost.setCurrentTabByTag("zx");
        }
		initTabs();
	}

	public abstract void initViews();

	public abstract void initTabs();

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent.hasExtra("key_from_push_notification")) {
			boolean isFromNotify = intent.getBooleanExtra(
                    "key_from_push_notification", false);
			if (isFromNotify) {
                tabHost.setCurrentTabByTag("zx");
            }
		}
        hasUnreadMessages = new NetworkUtil().hasPushCount(context);
        // the third tab carries the unread-message dot
        View v1 = tabHost.getTabWidget().getChildTabViewAt(2);

        if(hasUnreadMessages){
            v1.findViewById(R.id.iv_unread).setVisibility(View.VISIBLE);
        }else{
            v1.findViewById(R.id.iv_unread).setVisibility(View.GONE);
        }

	}

	protected class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("ENTERHANGQIN")) {
                getTabHost().setCurrentTabByTag("hq");
			}
			if (intent.getAction().equals("sendToAbstractMainTabActivity")) {
                getTabHost().setCurrentTabByTag("jy");
			}
			if (intent.getAction().equals("LOGOFF")) {
				ForceLogout forceLogout = new ForceLogout(context);
				forceLogout.logout();
				Toast.makeText(context, "已退出登录", Toast.LENGTH_SHORT).show();
                getTabHost().setCurrentTabByTag("hq");
			}
			if (intent.getAction().equals("TIMEOUT") && !ownTimeoutDialog) {
				new ForceLogout(context).logout();
				getTabHost().setCurrentTabByTag("hq");
				DialogUtil.showMessage(context, "您长时间未操作,请重新登录");
			}

            if (intent.getAction().equals("MAINTABACTIVITY.ACTION_REMOVE_RED_DOT")) {
                View v1 = tabHost.getTabWidget().getChildTabViewAt(2);
                v1.findViewById(R.id.iv_unread).setVisibility(View.GONE);
            }
            if (intent.getAction().equals("MAINTABACTIVITY.ACTION_ADD_RED_DOT")) {
                View v1 = tabHost.getTabWidget().getChildTabViewAt(2);
                v1.findViewById(R.id.iv_unread).setVisibility(View.VISIBLE);
            }
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		if (ActivityTransition.width != 0 || ActivityTransition.height != 0) {
			super.overridePendingTransition(ActivityTransition.width,
					ActivityTransition.height);
			ActivityTransition.resetSize();
		}
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		context.unregisterReceiver(receiver);
		context.unregisterReceiver(receiver2);
		super.onDestroy();
		stopService(new Intent(this, AutoRefreshService.class));
		stopService(new Intent(this, HeartBeatService.class));
		System.exit(0);
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == 1) {
                getTabHost().setCurrentTabByTag("jy");
			}
			break;
		case 5://登录
			if (resultCode == 1) {
                getTabHost().setCurrentTabByTag("jy");
			}

			if (resultCode == 4) {
				String info = "您上次登录账号的密码错误,无法为您自动登录,是否跳转到登录界面,重新登录?";
				String title = "密码错误";
				DialogUtil.showConfirmDialog(context, title,
						info, new OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								startActivityForResult(new Intent(
										AbstractMainTabActivity.this,
										Login.class), 5);
							}
						});
			}
			if (resultCode == 6) {
				startActivityForResult(new Intent(
						AbstractMainTabActivity.this, Login.class), 5);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
