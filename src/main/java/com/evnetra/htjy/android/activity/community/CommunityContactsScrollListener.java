/*
 * Pages the contacts list. When a scroll stops with the last row visible, it shows the load-more
 * footer and asks the owner for more, unless the previous response was an empty JSON array.
 */
package com.evnetra.htjy.android.activity.community;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.evnetra.htjy.android.R;

class CommunityContactsScrollListener implements AbsListView.OnScrollListener {
	final View view;
	final CommunityContactsItemClick contacts;
	
	CommunityContactsScrollListener(CommunityContactsItemClick CommunityContactsItemClick , View view){
		this.contacts = CommunityContactsItemClick;
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		contacts.loadingMore = true;
		contacts.quiet = true;
		// 加载更多
		contacts.loadMoreLayout = (LinearLayout) this.view.findViewById(R.id.layout_load_more);

		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			contacts.loadMoreLayout.setVisibility(View.VISIBLE);
			// A lastResponse equal to "[]" means the last request returned no rows, so no further
			// page is requested; lastResponse must be non-null here.
			if (!contacts.lastResponse.equals("[]")) {
				contacts.loadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
