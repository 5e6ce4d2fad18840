/*
 * Resets the discover tab's paging and UI state on pull-to-refresh and cancels pending work in
 * both adapters, then reloads. If there is no cache and an account is stored, it runs
 * LoadRelationsTask; in every other case it calls fetchRecommendations directly.
 */
package com.evnetra.htjy.android.activity.community;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;

import com.evnetra.htjy.android.db.LocalUserStore;

import java.util.concurrent.Executors;

class CommunityDiscoverRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
	final CommunityDiscover discover;
	CommunityDiscoverRefreshListener(CommunityDiscover CommunityDiscover) {
		this.discover = CommunityDiscover;
	}
	@Override
	public void onRefresh() {
		discover.page = 0;
		discover.loadingMore = false;
		discover.showDialog = false;
		discover.refreshing = false;
		discover.noMoreData = false;
		discover.adapterCreated = false;
		discover.app.setDataLoaded(false);
		discover.clearItems();
		if (discover.adapter != null) {
			discover.adapter.cancelAll();
		}
		if (discover.secondaryAdapter != null) {
			discover.secondaryAdapter.cancelAll();
		}
		// 检查是否有缓存
		if (discover.cache.getCached() == null) {
			// 判断是否已经登录
			LocalUserStore store = new LocalUserStore(discover.context);
			if (store.getAccount() == null) {
				discover.fetchRecommendations();
			} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				// 开始下拉刷新
				discover.new LoadRelationsTask().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
			} else {
				discover.new LoadRelationsTask().execute(new Void[0]);
			}
		} else {
			discover.fetchRecommendations();
		}
	}
}
