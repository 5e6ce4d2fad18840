/*
 * Pages the hot tab. Once scrolling stops on the last row while the load-more footer is hidden, it
 * sets isRefresh and forceReload, shows the footer and calls refreshData.
 */
package com.evnetra.htjy.android.activity.community;

import android.view.View;
import android.widget.AbsListView;

class CommunityHotScrollListener implements AbsListView.OnScrollListener {
	final CommunityHot hot;

	CommunityHotScrollListener(CommunityHot CommunityHot) {
		this.hot = CommunityHot;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		hot.showDialog = false;
		// The GONE check stops a second request while the footer from an earlier one is still
		// shown.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& hot.loadMoreLayout.getVisibility() == View.GONE) {
			hot.isRefresh = true;
			hot.forceReload = true;
			hot.loadMoreLayout.setVisibility(View.VISIBLE);
			hot.refreshData();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
