/*
 * Starts discover-tab paging when a scroll comes to rest on the last row while the load layout is
 * hidden. It then shows that layout and calls loadMore.
 */
package com.evnetra.htjy.android.activity.community;

import android.view.View;
import android.widget.AbsListView;

class CommunityDiscoverScrollListener implements AbsListView.OnScrollListener{
	final CommunityDiscover discover;
	CommunityDiscoverScrollListener(CommunityDiscover CommunityDiscover) {
		this.discover = CommunityDiscover;
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 已到底部, 并且当前不显示LoadMore, 显示LoadMore
		// 不显示对话框
		discover.showDialog = false;
		// Requiring loadLayout to be GONE keeps repeated idle events at the bottom from starting a
		// second load while one is already under way.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& discover.loadLayout.getVisibility() == View.GONE) {
			// 显示loadLayout
			discover.loadingMore = true;
			discover.adapterCreated = true;
			discover.loadLayout.setVisibility(View.VISIBLE);
			// 重新获取加载数据
			// 开始加载更多
			discover.loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		return;
	}
}
