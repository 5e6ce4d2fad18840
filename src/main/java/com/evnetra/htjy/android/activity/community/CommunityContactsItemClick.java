/*
 * Shows one contact's posts in a list that can be refreshed by pulling down and extended by
 * scrolling, with the contact's name from the "contactsName" extra as its title. onCreate finds
 * the views and starts one LoadContactsTask. Each task fetches "mobile/person?uid=...&page=..."
 * off the UI thread, then parses the reply into items and sets a new adapter on the list. The
 * refresh and scroll listeners get this activity, and loadMore runs the task again with the next
 * page. The task and the activity share page, items, loadingMore and quiet.
 */
package com.evnetra.htjy.android.activity.community;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.community.adapter.ArticleAdapter;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.GoodsDetail;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;

public class CommunityContactsItemClick extends BaseActivity {

	// ======================================
	// 成员变量
	// ======================================

	private ImageButton backButton;
	private ImageButton detailsButton;
	private TextView titleView;
	private ListView listView;
	private SwipeRefreshLayout refreshLayout;
	LinearLayout loadMoreLayout;
	private Context context = this;

	/**
	 * Picks the task's path: true asks for the current page and appends to items, false resets
	 * page to 0 and starts a new list.
	 */
	boolean loadingMore = false;
	/**
	 * When true, no progress dialog is shown or dismissed, so it must not change while a task
	 * runs.
	 */
	boolean quiet = false;
	/**
	 * Zero-based page sent to the server, lowered by one after an empty or failed reply. For
	 * example, if a first load of page 0 returns "[]", page becomes -1, so the next loadMore asks
	 * for page 0 again.
	 */
	private int page = 0;
	String lastResponse = "";
	/**
	 * Every post loaded so far, given whole to each new adapter; a fresh load replaces it with a
	 * new list during the background fetch.
	 */
	ArrayList<GoodsDetail> items = new ArrayList<GoodsDetail>();

	private MyApplication app4;
	CommunityService api;

	// ======================================
	// 私有方法
	// ======================================

	@SuppressLint("InlinedApi")
	private void initViews() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly_finally);
		listView = (ListView) findViewById(R.id.contacts_item_click_listview);
		// 设置刷新时动画的颜色，可以设置4个
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// The listener gets the activity so a pull can start a new load.
		refreshLayout.setOnRefreshListener(new CommunityContactsRefreshListener(this));

		// The local view shadows the loadMoreLayout field and is passed to the scroll listener.
		View loadMoreLayout = LayoutInflater.from(context).inflate(R.layout.draglistview_footertest, null);
		listView.setOnScrollListener(new CommunityContactsScrollListener(this, loadMoreLayout));
		// The footer is added here, before onPageFetched first sets an adapter.
		listView.addFooterView(loadMoreLayout);
	}

	// ======================================
	// BaseActivity
	// ======================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_contacts_item_click);

		backButton = (ImageButton) findViewById(R.id.community_contacts_back);
		backButton.setOnClickListener(new BackClickListener());

		detailsButton = (ImageButton) findViewById(R.id.select_details);
		detailsButton.setOnClickListener(new DetailsClickListener());

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(getIntent().getStringExtra("contactsName"));

		// Its session token starts every request URL built in LoadContactsTask.
		app4 = (MyApplication) context.getApplicationContext();
		api = new CommunityService(context);

		// just init our fields
		initViews();
		// call loading
		new LoadContactsTask().execute(new Void[0]);
	}

	// ======================================
	// 加载更多
	// ======================================

	final void loadMore() {
		// The page is raised before the fetch; if the reply is empty or null, onPageFetched lowers
		// it again.
		page++;
		new LoadContactsTask().execute(new Void[0]);
	}

	// ======================================
	// 内部类
	// ======================================
	/**
	 * Item点击事件
	 */
	private class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 跳转到圈详情页
			if (id < 0) {
				// A footer row reports a negative id; any other id is used directly as an index
				// into items.
				return;
			}
			Intent myIntent = new Intent(context, CommunityHyCircleItemOnclick.class);
			// Passes the clicked post's getPrice value as the "articleId" extra.
			myIntent.putExtra("articleId", items.get((int) id).getPrice());
			startActivity(myIntent);
		}
	}

	/**
	 * 详情按钮点击事件
	 */
	private class DetailsClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Copies the contact extras this screen was started with onto the attention screen
			// under "toAttention" names; a missing "contactsPosition" becomes -1.
			String contactsHtIdStr = getIntent().getStringExtra("contactsHtId");
			Intent attentionIntent = new Intent(context, CommunityAttention.class);
			attentionIntent.putExtra("toAttentionName", titleView.getText());
			attentionIntent.putExtra("toAttentionBitmap", (Parcelable) getIntent().getParcelableExtra("contactsBitmap"));
			attentionIntent.putExtra("toAttentionRid", getIntent().getStringExtra("contactsRid"));
			attentionIntent.putExtra("toAttentionUid", getIntent().getStringExtra("contactsUid"));
			attentionIntent.putExtra("toAttentionPosition", getIntent().getIntExtra("contactsPosition", -1));
			attentionIntent.putExtra("toAttentionHtID", contactsHtIdStr);
			startActivity(attentionIntent);
		}
	}

	/**
	 * 返回按钮点击事件
	 */
	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			CommunityContactsItemClick.this.finish();
		}
	}

	// ======================================
	// 初始化数据
	// ======================================

	class LoadContactsTask extends AsyncTask {

		/**
		 * Set in the background and read again in onPageFetched instead of the result argument.
		 */
		String response;
		boolean loaded = false;
		Dialog progressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!CommunityContactsItemClick.this.quiet) {
				progressDialog = DialogUtil.showProgressDialog(context, "加载该用户动态中...");
			}
		}

		/**
		 * Both branches send the same request. The reset branch first sets page to 0 and items to
		 * a new list, so the parsed reply replaces the old posts. A non-null reply sets loaded and
		 * is kept in lastResponse.
		 */
		protected String fetchPage(Void... args) {
			if (CommunityContactsItemClick.this.loadingMore) {
				response = api.decodeText(app4.getSessionToken() + "mobile/person?uid=" + getIntent().getStringExtra("contactsUid") + "&page=" + CommunityContactsItemClick.this.page);
			} else {
				CommunityContactsItemClick.this.page = 0;
				CommunityContactsItemClick.this.items = new ArrayList<GoodsDetail>();
				response = api.decodeText(app4.getSessionToken() + "mobile/person?uid=" + getIntent().getStringExtra("contactsUid") + "&page=" + CommunityContactsItemClick.this.page);
			}
			if (response != null) {
				loaded = true;
				CommunityContactsItemClick.this.lastResponse = response;
			} else {
				loaded = false;
			}

			return response;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchPage((Void[]) params);
		}

		/**
		 * Ends the dialog and then the footer or refresh spinner. A null or "[]" reply lowers page
		 * and adds nothing. The list then gets a new adapter over all items. "[]" still counts as
		 * loaded, so it shows the refreshed toast; only null shows the failure toast.
		 */
		protected void onPageFetched(String result) {
			super.onPostExecute(result);
			if (!CommunityContactsItemClick.this.quiet) {
				progressDialog.dismiss();
			}
			if (CommunityContactsItemClick.this.loadingMore) {
				loadMoreLayout.setVisibility(View.GONE);
			} else {
				refreshLayout.setRefreshing(false);
			}

			ArrayList<GoodsDetail> result1;
			if (response != null && !response.equals("[]")) {
				result1 = api.parseArticleList(response);
			} else {
				CommunityContactsItemClick.this.page--;
				result1 = new ArrayList<GoodsDetail>();
			}
			if (response != null && !response.equals("[]")) {
				items.addAll(result1);
			}

			// A new adapter and item listener are set on every load, and FeedAvatarLoader gets the
			// same list and adapter.
			ArticleAdapter adapter = new ArticleAdapter(items, context);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ItemClickListener());
			new FeedAvatarLoader(context, items, adapter);
			if (loaded) {
				Toast.makeText(context, "已刷新", Toast.LENGTH_SHORT).show();
				loaded = false;
			} else {
				DialogUtil.showToast(context, "加载失败！！！", Toast.LENGTH_LONG);
			}

		}

		@Override
		protected void onPostExecute(Object result1) {
			onPageFetched((String) result1);
		}
	}

}
