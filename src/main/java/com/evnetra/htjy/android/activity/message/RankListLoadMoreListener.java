/*
 * When the list's last row becomes visible, requests another page unless the week, total and
 * points lists are all fully loaded.
 */
package com.evnetra.htjy.android.activity.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankListLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final RankListActivity activity;
	
	RankListLoadMoreListener(RankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLastItemVisible() {
		if (!activity.weekAllLoaded || !activity.totalAllLoaded || !activity.pointsAllLoaded) {
			activity.loadMore();
		}
	}

}
