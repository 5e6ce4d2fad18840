/*
 * On pull-to-refresh, clears the hot tab's reload, dialog, paging and refresh flags and the
 * application's feed-reload flag. It then empties the items, cancels pending work in the list and
 * grid adapters, and calls loadData.
 */
package com.evnetra.htjy.android.activity.community;

import android.support.v4.widget.SwipeRefreshLayout;

class CommunityHotRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final CommunityHot hot;

	CommunityHotRefreshListener(CommunityHot CommunityHot) {
		this.hot = CommunityHot;
	}

	@Override
	public void onRefresh() {
		hot.forceReload = false;
		hot.showDialog = false;
		hot.noMoreData = false;
		hot.loadingMore = false;
		hot.isRefresh = false;
		hot.app.setFeedReloadNeeded(false);
		hot.clearItems();
		if (hot.hotAdapter != null) {
			hot.hotAdapter.cancelAll();
		}
		if (hot.hotGridAdapter != null) {
			hot.hotGridAdapter.cancelAll();
		}
		hot.loadData();
	}
}
