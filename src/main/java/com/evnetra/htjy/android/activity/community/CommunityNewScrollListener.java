/*
 * Pages the new tab. When scrolling stops on the last row and the load-more footer is hidden, it
 * sets forceReload and refreshMode, shows the footer and calls refresh.
 */
package com.evnetra.htjy.android.activity.community;

import android.view.View;
import android.widget.AbsListView;

class CommunityNewScrollListener implements AbsListView.OnScrollListener {
	final CommunityNew news;

	CommunityNewScrollListener(CommunityNew news) {
		this.news= news;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		news.showDialog = false;// 滑动 , 请勿显示对话框
		// Requiring the footer to be GONE keeps a stop at the bottom of the list from firing
		// refresh again while a load is in progress.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& news.loadMoreLayout.getVisibility() == View.GONE) {
			// 获取一次新数据
			news.forceReload = true;
			news.refreshMode = true;
			// 加载更多
			news.loadMoreLayout.setVisibility(View.VISIBLE); // 显示加载更多
			news.refresh();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
