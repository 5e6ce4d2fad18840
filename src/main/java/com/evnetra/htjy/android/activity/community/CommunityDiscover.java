/*
 * Builds the discover feed of recommended posts, paged from "mobile/recommend". With a stored
 * account and a local user record, LoadRelationsTask first loads the user's relations into the
 * application's extra params. Otherwise, and after that task, fetchRecommendations runs
 * LoadRecommendTask. Each reply is filtered for restricted posts in onItemsFetched and gathered in
 * pending. While pending holds fewer than five posts, the next page is fetched automatically, then
 * the batch is added to items and shown. appState keeps a pull to refresh from starting while a
 * fetch is in flight.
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
import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.GoodsDetail;
import com.evnetra.htjy.android.entity.ReceiverInfo;
import com.evnetra.htjy.android.entity.UserProfile;
import com.evnetra.htjy.android.util.ArticleListHelper;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

public class CommunityDiscover extends BaseCommunityActivity implements View.OnClickListener {
	/**
	 * Created by LoadRecommendTask.onPreExecute and dismissed only when a batch is shown, so one
	 * dialog stays up across chained page fetches.
	 */
	private Dialog progressDialog;
	Context context;
	MyApplication app;
	RoundedAvatarLoader adapter;
	AvatarLoader secondaryAdapter;
	private SwipeRefreshLayout refreshLayout;
	private ListView listView;
	LinearLayout loadLayout;
	AccountDao cache;
	private String response;
	/**
	 * While false, showItems binds a new adapter; otherwise it refreshes the existing one.
	 */
	boolean adapterCreated;
	private boolean loaded = false;

	boolean loadingMore = false;
	boolean showDialog = true;
	/**
	 * Set before an automatic follow-up fetch so it shows no second dialog; cleared in the next
	 * onPreExecute.
	 */
	private boolean skipDialog = false;
	/**
	 * Zero-based page index. It rises for each follow-up or loadMore and falls back after an empty
	 * or failed reply.
	 */
	int page = 0;
	private ArrayList<GoodsDetail> items = new ArrayList<GoodsDetail>();
	/**
	 * Posts of the current batch across chained pages; added to items only once it holds five or
	 * more or no data is left.
	 */
	private ArrayList<GoodsDetail> pending = new ArrayList<GoodsDetail>();

	/**
	 * Set after a "[]" reply or the fourth failure in a row, and stops the automatic chaining.
	 */
	boolean noMoreData = false;
	/**
	 * Set on the first parsed batch. From then on, LoadRecommendTask no longer resets the page and
	 * lists.
	 */
	boolean refreshing = false;
	/**
	 * Failures in a row; reset whenever items are shown.
	 */
	int failCount = 0;
	final LoadState appState = new LoadState();

	/** Whether a recommendation load is in flight: a pull to refresh waits for it. */
	static class LoadState {
		private boolean loadPending;

		boolean canRefresh() {
			return !loadPending;
		}

		void setLoadPending(boolean loadPending) {
			this.loadPending = loadPending;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_discover);
		app = (MyApplication) this.getApplicationContext();
		// The parent activity serves as context for dialogs, stores and inflation.
		context = this.getParent();
		loadingMore = false;
		showDialog = true;
		adapterCreated = false;

		// check the logged-in account
		cache = new AccountDao(context);
		if (cache.getCurrentAccount() != null) {
			LocalUserStore info = new LocalUserStore(context);
			ReceiverInfo userInfo = info.getAccount();
			if (userInfo == null) {
				fetchRecommendations();
			} else {
				// find relations
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					// A cached thread pool lets the task run beside others instead of on the
					// serial default executor.
					new LoadRelationsTask().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
				} else {
					new LoadRelationsTask().execute(new Void[0]);
				}
			}

		} else {
			fetchRecommendations();
		}

		initViews();
	}

	@SuppressLint("InlinedApi")
	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		listView = (ListView) findViewById(R.id.listview_swipe);
		// 设置刷新时动画的颜色，可以设置4个
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		refreshLayout.setOnRefreshListener(new CommunityDiscoverRefreshListener(this));

		// Only the inner load-more layout is kept, and onItemsFetched hides it once a batch lands.
		View loadMoreView = LayoutInflater.from(context).inflate(R.layout.draglistview_footertest, null);
		loadLayout = (LinearLayout) loadMoreView.findViewById(R.id.layout_load_more);
		listView.setOnScrollListener(new CommunityDiscoverScrollListener(this));
		listView.addFooterView(loadMoreView);
	}

	/**
	 * A post is restricted when the third character of its detailUrl is "1", and the rest after
	 * index 3 is its id, so each detailUrl needs at least three characters. Guests and members
	 * without a filter lose every restricted post. A member keeps one only if its id is in the ";"
	 * list; for example "ab1123" stays when the filter is "45;123". After a removal, j-- keeps the
	 * next post from being skipped.
	 */
	private void onItemsFetched(ArrayList<GoodsDetail> result) {
		// 刷新判断
		refreshing = true;
		if (cache.getCurrentAccount() != null) {
			// for member, filter posts
			String userId = cache.getCurrentAccount().getUserId();
			String postFilterString = cache.getPostFilter(userId);
			if (postFilterString != null) {
				String[] ids = postFilterString.split(";");
				HashMap<String, String> postFilterHash = new HashMap<String, String>();
				for (int j = 0; j < ids.length; j++) {
					postFilterHash.put(ids[j], ids[j]);
				}

				for (int j = 0; j < result.size(); j++) {
					GoodsDetail article = result.get(j);
					if (article.getDetailUrl().substring(2, 3).equals("1") && !postFilterHash.containsKey(article.getDetailUrl().substring(3))) {
						result.remove(j);
						j--;
					}
				}

			} else {
				// no filter list, hide all restricted posts
				for (int j = 0; j < result.size(); j++) {
					if (result.get(j).getDetailUrl().substring(2, 3).equals("1")) {
						result.remove(j);
						j--;
					}
				}
			}
		} else {
			// for guests, filter all posts
			for (int j = 0; j < result.size(); j++) {
				if (result.get(j).getDetailUrl().substring(2, 3).equals("1")) {
					result.remove(j);
					j--;
				}
			}
		}

		pending.addAll(result);

		new ArrayList<GoodsDetail>();

		// For example, a page leaving 3 visible posts chains a fetch of the next page, and if that
		// adds 4, the 7 are shown together.
		if (pending.size() < 5) {
			if (!noMoreData) {
				// continue loading more
				page++;
				// The follow-up fetch keeps the open dialog instead of showing another.
				skipDialog = true;
				fetchRecommendations();
			} else {
				if (showDialog) {
					progressDialog.dismiss();
				}
				// Ends whichever started the load: the pull spinner or the footer.
				if (refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(false);
				} else if (loadLayout.getVisibility() == View.VISIBLE) {
					loadLayout.setVisibility(View.GONE);
				}
				items.addAll(pending);
				showItems(items);
			}

		} else {
			if (showDialog) {
				progressDialog.dismiss();
			}
			if (refreshLayout.isRefreshing()) {
				refreshLayout.setRefreshing(false);
			} else if (loadLayout.getVisibility() == View.VISIBLE) {
				loadLayout.setVisibility(View.GONE);
			}
			items.addAll(pending);
			showItems(items);
		}

	}

	/**
	 * While adapterCreated is false, ArticleListHelper binds an adapter under the key
	 * "COMMUNITY_NEW", and the avatar loaders cover the whole list. Otherwise the shared adapter
	 * is notified and the loaders cover only the new pending batch. Sets loaded, which lets
	 * refresh run.
	 */
	private void showItems(ArrayList<GoodsDetail> info) {
		failCount = 0;
		ArticleListHelper articleListHelper = new ArticleListHelper();
		if (!adapterCreated) {
			articleListHelper.bindAdapter(app, context, app.getResources(), listView, info, "COMMUNITY_NEW");
			// setup adapters

			adapter = new RoundedAvatarLoader(context, info, ArticleListHelper.getAdapter());
			secondaryAdapter = new AvatarLoader(context, info, ArticleListHelper.getAdapter());

		} else {
			ArticleListHelper.getAdapter().notifyDataSetChanged();
			adapter = new RoundedAvatarLoader(context, pending, ArticleListHelper.getAdapter());
			secondaryAdapter = new AvatarLoader(context, pending, ArticleListHelper.getAdapter());

		}
		loaded = true;
		// With noMoreData set, the toast says everything has been added.
		if (!noMoreData) {
			Toast.makeText(context, "已刷新", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "已添加所有数据", Toast.LENGTH_SHORT).show();
		}
	}

	void clearItems() {
		items.clear();
		pending.clear();
	}

	/**
	 * Starts a new batch on the next page; items keep the earlier posts.
	 */
	public void loadMore() {
		page++;
		pending = new ArrayList<GoodsDetail>();
		fetchRecommendations();
	}

	/**
	 * Works only after a batch has been shown and no fetch is pending. It then makes the same
	 * relations-or-recommendations choice as onCreate.
	 */
	public void refresh() {
		// 刷新
		if (loaded) {
			if (appState.canRefresh()) {
				// check the logged-in account
				if (cache.getCurrentAccount() != null) {
					LocalUserStore info = new LocalUserStore(context);
					ReceiverInfo userInfo = info.getAccount();
					if (userInfo == null) {
						fetchRecommendations();
					} else {
						// find relations
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
							new LoadRelationsTask().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
						} else {
							new LoadRelationsTask().execute(new Void[0]);
						}

					}

				} else {
					fetchRecommendations();
				}
			}
		}
	}

	/**
	 * Marks a fetch as pending before it starts; LoadRecommendTask clears the mark when its reply
	 * arrives.
	 */
	final void fetchRecommendations() {
		appState.setLoadPending(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			executeTaskOnExecutor(new LoadRecommendTask(),Executors.newCachedThreadPool());
		} else {
			tasks.add(new LoadRecommendTask().execute(new Void[0]));
		}
	}

	class LoadRelationsTask extends AsyncTask {

		CommunityService api = new CommunityService(context);

		String response;
		/**
		 * A task-local dialog, separate from the activity's progressDialog.
		 */
		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (showDialog) {
				progressDialog = DialogUtil.showProgressDialog(context, "初始化关注列表....");
			}
		}

		/**
		 * Requests the relations of the stored user's getProvince value and reports only whether
		 * any reply came back.
		 */
		protected Boolean fetchRelations(Void... args) {
			// load the user's relations
			LocalUserStore info = new LocalUserStore(context);
			ReceiverInfo userInfo = info.getAccount();
			response = api.decodeResponse(app.getSessionToken() + "mobile/userrelationship/"
					+ userInfo.getProvince());

			if (response != null) {
				return true;
			}
			return false;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchRelations((Void[]) params);
		}

		protected void onRelationsFetched(Boolean result) {
			super.onPostExecute(result);
			if (showDialog) {
				progressDialog.dismiss();
			}
			if (result) {
				// The getCity value of each relation is stored as both key and value, so repeated
				// values give one entry; an unparsable reply counts as none.
				HashMap<String, String> following = new HashMap<String, String>();
				List<UserProfile> pfs = api.parseUserRelations(response);

				if (pfs == null) {
					pfs = new ArrayList<UserProfile>();
				}
				for (int i = 0; i < pfs.size(); i++) {
					UserProfile pf = pfs.get(i);
					if (!following.containsKey(pf.getCity())) {
						following.put(pf.getCity(), pf.getCity());
					}
				}

				// Recommendations are fetched whether or not relations loaded.
				app.setExtraParams(following);

				fetchRecommendations();
			} else {
				// relations not loaded, load recommendations anyway
				fetchRecommendations();
			}
		}

		@Override
		protected void onPostExecute(Object result) {
			onRelationsFetched((Boolean) result);
		}

	}

	private class LoadRecommendTask extends AsyncTask {

		/**
		 * The parsed page, or an empty list after an empty or failed reply.
		 */
		ArrayList<GoodsDetail> fetchedItems;
		CommunityService api = new CommunityService(context);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (showDialog && !skipDialog) {
				progressDialog = DialogUtil.showProgressDialog(context, "");
			}
			skipDialog = false;
			// reset the page and lists on the UI thread before fetching
			if (!loadingMore && !refreshing) {
				// A fresh load starts at page 0 with empty lists; this runs on the UI thread
				// before the fetch.
				page = 0;
				pending = new ArrayList<GoodsDetail>();
				items = new ArrayList<GoodsDetail>();
			}
		}

		/**
		 * Both branches send the same request and always return true, so the reply is read from
		 * the response field.
		 */
		protected Boolean fetchPage(Void... args) {

			// when loading more, keep the current page and lists
			if (loadingMore) {
				response = api.encryptText(app.getSessionToken() + "mobile/recommend?page=" + page);

			} else {
				response = api.encryptText(app.getSessionToken() + "mobile/recommend?page=" + page);

			}
			return true;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchPage((Void[]) params);
		}

		protected void onPageFetched(Boolean result) {
			super.onPostExecute(result);
			// Cleared first so a pull to refresh is allowed again even when this reply chains
			// another fetch.
			appState.setLoadPending(false);
			if (response != null) {
				if (response.equals("[]")) {
					page--;
					noMoreData = true;
					fetchedItems = new ArrayList<GoodsDetail>();
					onItemsFetched(fetchedItems);
				} else {
					fetchedItems = api.parseArticleList(response);
					onItemsFetched(fetchedItems);
				}

			} else {
				// onItemsFetched still runs with an empty list, so the page is retried. For
				// example, page 0 failing drops page to -1, then chaining raises it back to 0. On
				// the fourth failure in a row, failCount reaches 4, noMoreData is set, and
				// whatever is pending is shown.
				failCount++;
				page--;
				if (failCount > 3) {
					noMoreData = true;
				}
				fetchedItems = new ArrayList<GoodsDetail>();

				onItemsFetched(fetchedItems);

			}

		}

		@Override
		protected void onPostExecute(Object result) {
			onPageFetched((Boolean) result);
		}

	}

	/**
	 * Has only a default branch, so clicks routed here change nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
