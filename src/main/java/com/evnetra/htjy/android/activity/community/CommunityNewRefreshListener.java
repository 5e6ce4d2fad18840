/*
 * On pull-to-refresh, clears the new tab's reload, dialog, paging and refresh-mode flags and the
 * application's update flag. It then empties the items, cancels pending work in the list and grid
 * adapters, and calls loadData.
 */
package com.evnetra.htjy.android.activity.community;

import android.support.v4.widget.SwipeRefreshLayout;

class CommunityNewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final CommunityNew news;

	CommunityNewRefreshListener(CommunityNew communityNew) {
		this.news = communityNew;
	}

	@Override
	public void onRefresh() {
		news.forceReload = false;
		news.showDialog = false;
		news.loadingMore = false;
		news.noMoreData = false;
		news.refreshMode = false;
		news.app.setUpdateAvailable(false);
		news.clearItems();
		if (news.newAdapter != null) {
			news.newAdapter.cancelAll();
		}
		if (news.newGridAdapter != null) {
			news.newGridAdapter.cancelAll();
		}
		news.loadData();
	}
}
