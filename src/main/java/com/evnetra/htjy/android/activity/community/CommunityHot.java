/*
 * Shows the community hot list in pages. LoadHotTask fetches one page in the background.
 * processResult filters the rows and gathers them in pageItems. showList binds or notifies the
 * adapter held by ArticleListHelper. While fewer than five rows have been gathered and noMoreData
 * is false, processResult starts another task for the next page, so one load can chain several
 * requests. The paging fields (pageIndex, pageItems, allItems, loadingMore, noMoreData,
 * errorCount, retryLoad) carry state between the task callbacks, refreshData and reloadIfNeeded.
 */
package com.evnetra.htjy.android.activity.community;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.GoodsDetail;
import com.evnetra.htjy.android.util.ArticleListHelper;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class CommunityHot extends BaseCommunityActivity implements
		View.OnClickListener {
	private Context context;
	private Dialog loadingDialog;
	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	boolean isRefresh;
	private boolean dataLoaded = false;

	boolean showDialog = true;
	// 为true时直接按当前页码请求，不重置分页数据
	boolean forceReload = false;

	// 刷新重试
	private boolean retryLoad = false;

	// 分页
	private int pageIndex = 0;
	// 当前页面数据
	ArrayList<GoodsDetail> items = new ArrayList<GoodsDetail>();
	// 所有页面的数据
	private ArrayList<GoodsDetail> allItems = new ArrayList<GoodsDetail>();
	// 单独的一页数据
	private ArrayList<GoodsDetail> pageItems = new ArrayList<GoodsDetail>();
	// 是否还有数据
	boolean noMoreData = false;

	// 正在加载更多数据
	boolean loadingMore = false;

	int errorCount = 0;
	LinearLayout loadMoreLayout;

	// 返回数据
	private String response;

	AccountDao cache;

	RoundedAvatarLoader hotAdapter;
	AvatarLoader hotGridAdapter;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_hot);
		app = (MyApplication)getApplicationContext();

		showDialog = true;
		isRefresh = false;
		// context is the host activity from getParent(); the inflater, dialogs, toasts, AccountDao
		// and CommunityService all use it.
		context = getParent();
		cache = new AccountDao(context);
		initViews();
	}

	@SuppressLint("InlinedApi")
	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly_hot);
		listView = (ListView) findViewById(R.id.listview_swipe_hot);
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		// Both listeners receive this activity; the footer inflated below holds loadMoreLayout,
		// which processResult hides when a load ends without the pull spinner running.
		refreshLayout.setOnRefreshListener(new CommunityHotRefreshListener(
				this));

		View view = LayoutInflater.from(context).inflate(
				R.layout.draglistview_footertest, null);
		loadMoreLayout = (LinearLayout) view
				.findViewById(R.id.layout_load_more);
		listView.setOnScrollListener(new CommunityHotScrollListener(this));
		listView.addFooterView(view);

	}

	// 有页面返回数据再调用一次
	private void processResult(ArrayList<GoodsDetail> itemsList) {
		// With no account or no stored filter, rows whose detail URL has "1" at index 2 are
		// dropped; with a filter, such a row stays only if the URL from index 3 on is one of the
		// ";"-separated entries, e.g. filter "a;b" keeps "xx1a" and "xx0c" but drops "xx1c".
		// Setting loadingMore first stops the next onPreExecute from resetting the page, so
		// chained loads keep their progress.
		loadingMore = true;
		// 去除已被用户拒绝显示的相关内容
		if (cache.getCurrentAccount() != null) {
			String username = cache.getCurrentAccount().getUserName();
			String aDisplayUser = cache.getPostFilter(username);
			// 读取用户屏蔽文章(用户推荐)
			if (aDisplayUser != null) {
				String[] aDisplayUserArray = aDisplayUser.split(";");
				HashMap<String, String> n = new HashMap<String, String>();
				for (int j = 0; j < aDisplayUserArray.length; j++) {
					n.put(aDisplayUserArray[j], aDisplayUserArray[j]);
				}
				for (int x = 0; x < itemsList.size(); x++) {
					GoodsDetail map = itemsList.get(x);
					if (map.getDetailUrl().substring(2, 3).equals("1")) {
						if (!n.containsKey(map.getDetailUrl().substring(3))) {
							itemsList.remove(x);
							// After remove, the next row shifts into slot x, so x steps back to
							// check it.
							x = x - 1;
						}
					}
				}
			} else {
				for (int x = 0; x < itemsList.size(); x++) {
					if (itemsList.get(x).getDetailUrl()
							.substring(2, 3).equals("1")) {
						itemsList.remove(x);
						x = x - 1;
					}
				}
			}
		} else {
			for (int x = 0; x < itemsList.size(); x++) {
				if (itemsList.get(x).getDetailUrl().substring(2, 3)
						.equals("1")) {
					itemsList.remove(x);
					x = x - 1;
				}
			}
		}
		pageItems.addAll(itemsList);
		itemsList = new ArrayList<GoodsDetail>();
		// 当前页面数据少于5条则继续自动载入下一页面
		if (pageItems.size() < 5) {
			// Too few rows and more pages possible: load the next page into the same pageItems;
			// e.g. 3 rows from page 0 plus 4 from page 1 gives 7 and the list is shown. retryLoad
			// keeps the chained task from opening a second dialog.
			if (!noMoreData) {
				pageIndex = pageIndex + 1;
				retryLoad = true;
				loadData();
			} else {
				if (showDialog) {
					loadingDialog.dismiss();
				}
				if (refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				} else if (loadMoreLayout.getVisibility() == View.VISIBLE) {
					loadMoreLayout.setVisibility(View.GONE);
				}
				// Rows reach allItems only when a chain ends, so the list updates once per chain.
				allItems.addAll(pageItems);
				showList(allItems);
			}
		} else {
			if (showDialog) {
				loadingDialog.dismiss();
			}
			if (refreshLayout.isRefreshing()) {
				refreshLayout.setRefreshing(false);
			} else if (loadMoreLayout.getVisibility() == View.VISIBLE) {
				loadMoreLayout.setVisibility(View.GONE);
			}
			allItems.addAll(pageItems);
			showList(allItems);
		}

	}

	/**
	 * Clears errorCount once a page is shown. On a first load it binds a new adapter over
	 * itemsList (allItems) and starts both avatar loaders on it; in refresh mode it only notifies
	 * the adapter ArticleListHelper already holds and gives the loaders pageItems, the rows just
	 * added.
	 */
	private void showList(ArrayList<GoodsDetail> itemsList) {
		errorCount = 0;
		ArticleListHelper r = new ArticleListHelper();
		if (isRefresh == false) {
			r.bindAdapter(app, context, app.getResources(), listView, itemsList, "COMMUNITY_NEW");
			hotAdapter = new RoundedAvatarLoader(context, itemsList,
					ArticleListHelper.getAdapter());
			hotGridAdapter = new AvatarLoader(context, itemsList,
					ArticleListHelper.getAdapter());
		} else {
			ArticleListHelper.getAdapter().notifyDataSetChanged();
			hotAdapter = new RoundedAvatarLoader(context, pageItems,
					ArticleListHelper.getAdapter());
			hotGridAdapter = new AvatarLoader(context, pageItems,
					ArticleListHelper.getAdapter());
		}
		dataLoaded = true;
		if (!noMoreData) {
			Toast.makeText(context, "已刷新", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "已添加所有数据", Toast.LENGTH_SHORT).show();
		}
	}

	void clearItems() {
		allItems.clear();
		pageItems.clear();
	}

	/**
	 * Each call starts a fresh LoadHotTask; above HONEYCOMB it goes through the inherited
	 * executeTaskOnExecutor with a new cached thread pool, otherwise through executeTask.
	 */
	final void loadData() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			executeTaskOnExecutor(new LoadHotTask(), Executors.newCachedThreadPool());
		} else {
			executeTask(new LoadHotTask());
		}
	}

	/**
	 * Loads on the first call, afterwards only while app.isFeedReloadNeeded() is true;
	 * onPostExecute clears that flag.
	 */
	public void reloadIfNeeded() {
		if (!dataLoaded) {
			loadData();
		} else {
			// 根据user重新载入
			// 发布文章刷新
			if(app.isFeedReloadNeeded()){
				loadData();
			}
		}
	}

	// 模拟刷新
	public void refreshData() {
		// Asks for the page after the current one, starts a new pageItems, and makes showList
		// notify instead of rebind.
		pageIndex = pageIndex + 1;
		pageItems = new ArrayList<GoodsDetail>();
		isRefresh = true;
		loadData();
	}

	private class LoadHotTask extends AsyncTask<Void, Void, Boolean> {

		ArrayList<GoodsDetail> items;
		CommunityService apiClient = new CommunityService(context);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// 对话框
			if (showDialog && !retryLoad) {
				loadingDialog = DialogUtil.showProgressDialog(context, "");
			}
			retryLoad = false;

			// Paging restarts at page 0 only when forceReload is off and no result has set
			// loadingMore; this class only ever sets loadingMore to true.
			if (!forceReload && loadingMore == false) {
				pageIndex = 0;
				pageItems = new ArrayList<GoodsDetail>();
				allItems = new ArrayList<GoodsDetail>();
			}

		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// response is written here on the worker thread and read in onPostExecute; the text is
			// app.getSessionToken() plus "mobile/hot?page=" and pageIndex, passed to
			// apiClient.encryptText.
			if (forceReload) {
				response = apiClient.encryptText(app.getSessionToken() + "mobile/hot?page="
						+ pageIndex);
			} else {
				// 先获取新数据
				response = apiClient.encryptText(app.getSessionToken() + "mobile/hot?page="
						+ pageIndex);
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			app.setFeedReloadNeeded(false);
			if (response != null) {
				// "[]" ends paging: noMoreData stops chaining, and pageIndex steps back so a later
				// refreshData asks for that page again.
				if (response.equals("[]")) {
					noMoreData = true;
					pageIndex = pageIndex - 1;
					items = new ArrayList<GoodsDetail>();
					processResult(items);
				} else {
					items = apiClient.parseArticleList(response);
					processResult(items);
				}

			} else {
				// A null result undoes the page step, so processResult's +1 retries the same page
				// while pageItems is under five; the third failure without a showList in between
				// (errorCount 3) sets noMoreData and shows what was gathered.
				errorCount++;
				pageIndex = pageIndex - 1;
				if (errorCount > 2) {
					noMoreData = true;
				}
				items = new ArrayList<GoodsDetail>();
				processResult(items);
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
