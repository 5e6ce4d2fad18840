/*
 * Handles a pull-to-refresh on the contacts list. It clears the load-more flag, sets the quiet
 * flag and starts a fresh LoadContactsTask on the shared CommunityContactsItemClick instance.
 */
package com.evnetra.htjy.android.activity.community;

import android.support.v4.widget.SwipeRefreshLayout;

class CommunityContactsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final CommunityContactsItemClick contacts;

	CommunityContactsRefreshListener(CommunityContactsItemClick CommunityContactsItemClick) {
		this.contacts = CommunityContactsItemClick;
	}

	@Override
	public void onRefresh() {
		// 重置
		contacts.loadingMore = false;
		contacts.quiet = true;
		// 刷新
		contacts.new LoadContactsTask().execute();
	}
}
