/*
 * Forwards each pull-to-refresh gesture on the message list to MessageActivity.refreshMessages.
 * The listener keeps its activity reference for as long as it lives.
 */
package com.evnetra.htjy.android.activity.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 刷新监听器，用于下拉刷新 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final MessageActivity activity;
	
	RefreshListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.refreshMessages();
	}

}
