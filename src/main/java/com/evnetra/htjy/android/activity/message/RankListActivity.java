/*
 * Shows the competition ranking list with pull-to-refresh, paging when the last row appears, and
 * buttons for the rules, achievements and customer-service dialing. onCreate shows the loading
 * panel and starts the first list request. When the sign-up count is positive, it also starts a
 * timer that periodically drives the count banner animation. The flags loadingInProgress and
 * loadingMore stop duplicate load and paging tasks: while a flag is true, further calls to
 * requestList or loadMore are ignored. onResume starts another request when NetworkUtil reports
 * pushed items. Leaving the screen takes two back presses.
 */
package com.evnetra.htjy.android.activity.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter.message.RankAdapter;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.data.NetworkUtil;
import com.evnetra.htjy.android.util.DialogUtil;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RankListActivity extends BaseMessageActivity implements OnClickListener {
	Context context;
	PullToRefreshListView listView;
	RankAdapter adapter;
	View footerView;
	LinearLayout loadMoreLayout;
	RelativeLayout loadingLayout;
	RelativeLayout loadFailedLayout;
	Button retryButton;
	/** 规则按钮 */
	ImageButton ruleButton;
	/** 滚动提示 */
	RelativeLayout countBackgroundLayout;
	/** 报名人数 */
	TextView countText;
	RelativeLayout containerLayout;

	boolean loadedOnce = false;
	boolean resumed = false;
	boolean countVisible = false;
	/**
	 * Set to true by requestList when a RankListLoadTask is queued. While it is true, any further
	 * refresh request does nothing.
	 */
	boolean loadingInProgress = false;

	NetworkUtil networkUtil;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		networkUtil = new NetworkUtil();
		setContentView(R.layout.ranklist_activity);
		findViewById(R.id.tv_kefu).setOnClickListener(this);
		containerLayout = (RelativeLayout) findViewById(R.id.layout_container);
		countBackgroundLayout = (RelativeLayout) findViewById(R.id.layout_count_bg);
		countText = (TextView) findViewById(R.id.tv_count);
		context = this;
		ruleButton = (ImageButton) findViewById(R.id.btn_rule);
		ruleButton.setOnClickListener(this);
		this.findViewById(R.id.btn_chengjiu).setOnClickListener(this);
		achievementsLayout = (RelativeLayout) this
				.findViewById(R.id.layout_achievements);
		// Must run before the two visibility calls below, because initViews is what assigns
		// loadingLayout and loadFailedLayout.
		initViews();
		loadFailedLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		requestList();
		// The banner text and the timer are only set up for a positive count, so countTimer stays
		// null otherwise.
		if (app.getUserCount() > 0) {
			countText.setText("当前报名总人数：" + app.getUserCount());
			startCountTimer();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the pull-to-refresh spinner and asks for a reload. If a load is already running,
		// requestList ignores the call, but the spinner is still shown.
		if (networkUtil.hasPushCount(this)) {
			listView.setRefreshing(true);
			requestList();
		}
	}

	@Override
	protected void onDestroy() {
		if (countTimer != null) {
			countTimer.cancel();
			countTimer = null;
		}
		super.onDestroy();
	}

	/** The trade login, as the trade tab reads it: the points asked for are the trade account's. */
	final boolean isLoggedIn() {
		return app.isInitialized();
	}

	boolean loadingMore = false;
	/** Set once a list (week ranks, total ranks, personal points) returned its last page. */
	boolean weekAllLoaded = false;
	boolean totalAllLoaded = false;
	boolean pointsAllLoaded = false;
	private RelativeLayout achievementsLayout;

	private Timer countTimer;
	private TimerTask countTimerTask;

	private void startCountTimer() {
		countTimer = new Timer();
		countTimerTask = new RefreshTimerTask(this);
		// The first run comes after 3 s and then every 30 s. Timer runs the task on its own
		// background thread, not the UI thread.
		countTimer.schedule(countTimerTask, 3000, 30000);
	}

	final void showCountText() {
		// The banner slides from the container's bottom edge up by its own height. For example,
		// with the container at y=100 and height 800, startY is 900. With a 60 px banner, endY is
		// 840, and the banner moves linearly from 900 to 840 over 300 ms.
		float startY = ViewHelper.getY(containerLayout)
				+ containerLayout.getHeight();
		float endY = startY - countBackgroundLayout.getHeight();
		AppLog.info("showCountText...startY = " + startY + ", endY = " + endY);
		ObjectAnimator oa = ObjectAnimator.ofFloat(countBackgroundLayout, "y",
				startY, endY);
		oa.setInterpolator(new LinearInterpolator());
		oa.setDuration(300);
		oa.addListener(new MarqueeAnimatorListener(this));
		oa.start();
	}

	/** 初始化视图 */
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
		loadFailedLayout = (RelativeLayout) findViewById(R.id.layout_load_faild);
		retryButton = (Button) findViewById(R.id.btn_retry);
		retryButton.setOnClickListener(this);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.messageactivity_list_footer, null);
		loadMoreLayout = (LinearLayout) footerView
				.findViewById(R.id.layout_load_more);
		// Only pull-down refresh is enabled. Loading further pages is handled by the last-item
		// listener instead of a pull from the end.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// 列表不能过度滚动
		listView.setPullToRefreshOverScrollEnabled(false);
		listView.setOnRefreshListener(new RankListRefreshListener(this));
		listView.setOnLastItemVisibleListener(new RankListLoadMoreListener(this));
		// The last argument, false, makes the footer unselectable, so taps on it do not reach the
		// item click listener.
		listView.getRefreshableView().addFooterView(footerView, null, false);
		listView.setOnItemClickListener(new RankItemClickListener(this));
		// The adapter starts with three empty lists so the ListView has an adapter before any data
		// arrives.
		adapter = new RankAdapter(context, new ArrayList<>(),
				new ArrayList<>(),
				new ArrayList<>());
		listView.setAdapter(adapter);
	}

	final void requestList() {
		if (!loadingInProgress) {
			loadingInProgress = true;
			RankListLoadTask task = new RankListLoadTask(this);
			executeTask(task);
		}
	}

	/**
	 * This is the paging counterpart of requestList. loadingMore lets only one RankListMoreTask be
	 * queued at a time.
	 */
	final void loadMore() {
		if (!loadingMore) {
			loadingMore = true;
			RankListMoreTask task = new RankListMoreTask(this);
			executeTask(task);
		}
	}

	@Override
	public void onClick(View v) {
		// These are separate if statements, but the view ids differ, so at most one branch runs
		// per click.
		if (v.getId() == R.id.btn_retry) {
			loadFailedLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			requestList();
		}
		if (v.getId() == R.id.btn_rule) {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("WebViewActivity.KEY_TITLE", "大赛规则");
			// The rules page URL is the configured base URL and rule path joined with no separator
			// added.
			intent.putExtra("WebViewActivity.KEY_URL", app
					.getSession().getConfig().getBaseUrl() + app.getSession()
					.getConfig().getRulePath());
			startActivity(intent);

		}
		if (v.getId() == R.id.btn_chengjiu) {
			if (isLoggedIn()) {
				Intent intent = new Intent(context, MyAchievementsActivity.class);
				startActivity(intent);
			} else {
				DialogUtil.showConfirmDialog(context, "提示",
						"您需要登录后才能查看我的成就，请先登录。", new LoginDialogClickListener(
								this));
			}

		}
		if (v.getId() == R.id.tv_kefu) {
			AccountStore store = new AccountStore(context);
			String phoneNumber = store.getServicePhone();
			// A null or empty service number becomes "tel:". ACTION_DIAL then opens the dialer
			// with no number and never places a call itself.
			Uri phone = Uri.parse("tel:"
					+ (TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber));
			Intent intent = new Intent(Intent.ACTION_DIAL, phone);
			startActivity(intent);
		}
	}


	protected int backPressCount = 0;
	Runnable exitResetTask;

	@Override
	public void onBackPressed() {
		// The post-increment compares the old value. The first press (0) shows the toast and
		// schedules ResetRankFlagsRunnable for 10 s later. Any later press before that runnable
		// runs reaches super and leaves the screen.
		if (backPressCount++ == 0) {
			Toast.makeText(this, "再点一次退出", Toast.LENGTH_SHORT).show();
			exitResetTask = new ResetRankFlagsRunnable(this);
			new Handler().postDelayed(exitResetTask, 10000);
		} else {
			super.onBackPressed();
		}
	}

}
