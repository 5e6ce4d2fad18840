/*
 * Forwards each pull-to-refresh gesture on the activity's list view to the activity's requestList,
 * so pulling the list reloads it.
 */
package com.evnetra.htjy.android.activity.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final RankListActivity activity;
	
	RankListRefreshListener(RankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.requestList();
	}
}
