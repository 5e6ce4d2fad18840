/*
 * Base for the service menu screens. A subclass supplies the layout through getLayoutId, and
 * onCreate sets that layout before initViews looks up the six menu rows and gives them one shared
 * ServiceClickListener. That listener routes each row by view id to its screen, starts the update
 * check, or, for the calculator row, first requires a logged-in session. Back presses use a
 * two-step exit: the first press shows a hint and posts a ClearStateRunnable ten seconds ahead,
 * and later presses go to the default back handling until onPause removes the runnable and resets
 * the count.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;

public abstract class AbstractServiceActivity extends BaseActivity {

	protected Context context;
	protected MyApplication app;
	protected RelativeLayout weiboLayout;
	protected RelativeLayout weixinLayout;
	protected RelativeLayout checkUpdateLayout;
	protected RelativeLayout protocolLayout;
	protected RelativeLayout aboutLayout;
	
	protected RelativeLayout analogCalLayout;

	/*
	 * 功能：首页在按回退键的时候不直接退出程序，而是提示再点击一次退出
	 * 		如果在10秒内再次点击了回退键，就直接退出应用程序
	 */
	Runnable exitRunnable;
	private Handler handler;
	protected int backPressCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		handler = new Handler();

		app = (MyApplication) getApplicationContext();
		// setContentView must run before initViews, because initViews finds the rows in the layout
		// returned by getLayoutId. Subclasses that override initViews call super first so these
		// fields are set before they rebind them.
		setContentView(getLayoutId());

		initViews();
	}

	/**
	 * Every layout returned by getLayoutId must contain all six row ids. A missing id leaves its
	 * field null, and setOnClickListener then throws.
	 */
	protected void initViews() {
		weiboLayout = (RelativeLayout) this.findViewById(R.id.layout_weibo);
		weixinLayout = (RelativeLayout) this.findViewById(R.id.layout_weixin_public);
		checkUpdateLayout = (RelativeLayout) this.findViewById(R.id.layout_checkupdate);
		protocolLayout = (RelativeLayout) this.findViewById(R.id.layout_protocol);
		aboutLayout = (RelativeLayout) this.findViewById(R.id.layout_about);
		analogCalLayout = (RelativeLayout) findViewById(R.id.layout_monijisuan_public);
		ServiceClickListener clickListener=new ServiceClickListener();
		weiboLayout.setOnClickListener(clickListener);
		weixinLayout.setOnClickListener(clickListener);
		checkUpdateLayout.setOnClickListener(clickListener);
		protocolLayout.setOnClickListener(clickListener);
		aboutLayout.setOnClickListener(clickListener);
		analogCalLayout.setOnClickListener(clickListener);
	}

	/**
	 * One instance serves all six rows and picks the target by the clicked view's id. Ids that
	 * match no branch are ignored.
	 */
	class ServiceClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view){
		if (view.getId() == R.id.layout_weibo) {
			Intent intent = new Intent(context, WeiboActivity.class);
			context.startActivity(intent);
		} else if (view.getId() == R.id.layout_weixin_public) {
			Intent intent = new Intent(context, WeixinActivity.class);
			context.startActivity(intent);
		} else if (view.getId() == R.id.layout_monijisuan_public) {
			// The calculator row needs a logged-in trading session. Without one, a dialog asks the
			// user to log in and no screen opens.
			Boolean hasLogined = app.getSession().isLoggedIn();
			if (!hasLogined) {
				AlertDialog userDialog = new AlertDialog.Builder(context).setTitle("功能提示")
						.setMessage("您必须先登录交易账号!").setPositiveButton("确定", new EmptyClickListener(this)).create();
				userDialog.show();
			} else {
				Intent intent = new Intent(context, AnalogCalActivity.class);
				context.startActivity(intent);
			}
		} else if (view.getId() == R.id.layout_checkupdate) {
			checkUpdate();
		} else if (view.getId() == R.id.layout_protocol) {
			Intent intent = new Intent(context, UseDealActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.layout_about) {
			Intent intent = new Intent(context, AboutActivity.class);
			startActivity(intent);
		}
	}
	}

	/**
	 * Runs CheckUpdateTask with no arguments. The update work and the handling of its result
	 * belong to that task.
	 */
	private void checkUpdate() {
		CheckUpdateTask task = new CheckUpdateTask(this);
		task.execute();
	}

	public abstract int getLayoutId();

	@Override
	public void onBackPressed() {
		// Post-increment: the first press sees 0, shows the hint and posts the runnable. Any press
		// while the count is above 0 skips this and falls through to the default back handling.
		if (backPressCount++ == 0) {
			Toast.makeText(this, "再点一次退出", Toast.LENGTH_SHORT).show();
			exitRunnable = new ClearStateRunnable(this);
			handler.postDelayed(exitRunnable, 10*1000);
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		// 移除runnable
		if (exitRunnable != null) {
			// Pausing removes the pending runnable and zeroes the count. On return to this screen,
			// the next back press shows the hint again instead of exiting.
			handler.removeCallbacks(exitRunnable);
			backPressCount = 0;
			exitRunnable = null;
		}

		super.onPause();
	}
}
