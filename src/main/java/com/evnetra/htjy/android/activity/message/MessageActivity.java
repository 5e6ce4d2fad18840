/*
 * Shows the message list: stored messages appear at once and a refresh task fetches newer ones,
 * while an empty store shows only a loading view during the refresh. Refresh, offline and
 * load-more work runs as tasks through the base class list, and refreshMessages and loadOffline
 * start nothing while isLoading is true. A second back press is needed to leave, tracked by a
 * counter that onPause resets.
 */
package com.evnetra.htjy.android.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter.message.MessageAdapter;
import com.evnetra.htjy.android.net.binary.Encryptor;
import com.evnetra.htjy.android.messagedb.MessageStore;
import com.evnetra.htjy.android.entity.news.NewsFlash;
import com.evnetra.htjy.android.entity.ResultEntity;
import com.evnetra.htjy.android.data.NetworkUtil;
import com.evnetra.htjy.android.xmlrequest.ResourceRequest;

import java.util.List;

public class MessageActivity extends BaseMessageActivity implements View.OnClickListener {

	Context context;
	PullToRefreshListView listView;
	MessageAdapter adapter;
	View footerView;
	LinearLayout loadMoreLayout;

	RelativeLayout loadingLayout;
	RelativeLayout loadFailedLayout;
	Button retryButton;

	MessageStore messageStore;
	NetworkUtil networkUtil;

	/**
	 * Set true when fewer than 10 messages are stored, meaning there is nothing further to page
	 * in; the load-more footer is hidden in that case.
	 */
	boolean allLoaded = false;
	boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		networkUtil = new NetworkUtil();
		context = this;
		messageStore = new MessageStore(context);
		setContentView(R.layout.messageactivity);
		listView = (PullToRefreshListView) findViewById(R.id.listview);

		loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
		loadFailedLayout = (RelativeLayout) findViewById(R.id.layout_load_faild);
		retryButton = (Button) findViewById(R.id.btn_retry);
		retryButton.setOnClickListener(this);

		footerView = LayoutInflater.from(this).inflate(R.layout.messageactivity_list_footer, null);
		loadMoreLayout = (LinearLayout) footerView.findViewById(R.id.layout_load_more);

		// setup list view
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setPullToRefreshOverScrollEnabled(false);
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLastItemVisibleListener(new LastItemListener(this));
		listView.getRefreshableView().addFooterView(footerView, null, false);
		listView.setOnItemClickListener(new ItemClickListener(this));

		List<NewsFlash> messages = messageStore.loadAll();
		if (messages.size() == 0) {
			// 加载本地消息为空，直接显示提示并刷新
			loadFailedLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			refreshMessages();

		} else {
			// Ten is the threshold: with 7 stored messages allLoaded becomes true and the footer
			// hides, while with 12 it stays visible for loading more.
			if (messages.size() < 10) {
				allLoaded = true;
				loadMoreLayout.setVisibility(View.GONE);
			} else {
				allLoaded = false;
				loadMoreLayout.setVisibility(View.VISIBLE);
			}

			// 显示已保存消息
			adapter = new MessageAdapter(messages, this);
			listView.setAdapter(adapter);

			// 手动刷新
			listView.setRefreshing(true);
			refreshMessages();
		}

		handler = new Handler();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so a second refresh or offline load may be
		// requested; the isLoading guard decides whether it starts.
		if (networkUtil.hasPushCount(context)) {
			listView.setRefreshing(true);
			refreshMessages();
		} else {
			// 加载本地数据
			loadOffline();
		}
	}

	/**
	 * Returns true when a session id already exists or the key exchange succeeds; any exception is
	 * printed and yields false, leaving the session unchanged. The exchange runs synchronously on
	 * the calling thread.
	 */
	final boolean ensureSession() {
		boolean success = true;
		Encryptor encryptor = new Encryptor();

		// 如果session已经存在
		if (app.getSession().getSessionId() != null) {
			AppLog.debug("session != null");
		} else {

			AppLog.debug("getting session...");

			ResourceRequest resourceRequest = new ResourceRequest(context);
			try {
				// Builds the key exchange request, sends its bytes through Encryptor to the news
				// server, parses the reply and stores its session id.
				final ResultEntity exchange = resourceRequest.parseResponse(encryptor.requestBinary(resourceRequest.buildKeyExchangeRequest().getBytes(), AppConfig.newsServerUrl));
				app.getSession().setSessionId(exchange.getSessionId());

				AppLog.debug("getting session...success");

			} catch (Exception e) {
				e.printStackTrace();
				success = false;
			}
		}

		return success;
	}

	/**
	 * 加载本地保存数据
	 */
	private void loadOffline() {
		if (!isLoading) {
			executeTask(new OfflineLoadTask(this));
		}
	}

	/**
	 * 下拉刷新
	 */
	final void refreshMessages() {
		if (!isLoading) {
			executeTask(new RefreshTask(this));
		}
	}

	/**
	 * Compares the times of element 0 in each list, which assumes index 0 is the latest entry. An
	 * empty store gives true even if the fetched list is empty, and a non-empty store with a null
	 * or empty fetch gives false.
	 */
	boolean hasNewerMessages(List<NewsFlash> messages) {
		boolean hasNewer = false;
		List<NewsFlash> localmessages = messageStore.loadAll();
		if (localmessages == null || localmessages.size() == 0) {
			hasNewer = true;
		} else if (messages == null || messages.size() == 0) {
			hasNewer = false;
		} else {
			NewsFlash localLatest = localmessages.get(0);
			NewsFlash refreshLatest = messages.get(0);
			hasNewer = refreshLatest.getTime().compareTo(localLatest.getTime()) > 0;
		}
		return hasNewer;
	}

	/**
	 * 下拉更多
	 */
	final void requestSession() {
		Encryptor encryptor = new Encryptor();

		executeTask(new LoadMoreTask(this, encryptor));
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.btn_retry) {
			loadFailedLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);

			refreshMessages();
		}
	}

	protected int backPressCount = 0;
	private Handler handler;
	Runnable exitRunnable;

	@Override
	public void onBackPressed() {
		// Post-increment: the first press sees 0, shows the toast and leaves the count at 1, so
		// the next press reaches the default back handling; a ClearFlagsRunnable is posted for 10
		// seconds later.
		if (backPressCount++ == 0) {
			Toast.makeText(this, "再点一次退出", Toast.LENGTH_SHORT).show();
			exitRunnable = new ClearFlagsRunnable(this);
			handler.postDelayed(exitRunnable, 10 * 1000);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		// Drops the pending runnable and resets the count, so after returning the first back press
		// warns again.
		if (exitRunnable != null) {
			handler.removeCallbacks(exitRunnable);
			backPressCount = 0;
			exitRunnable = null;
		}
		super.onPause();
	}
}
