/*
 * Keeps TradeActivity.lastCount equal to the first visible list position on every scroll.
 * TradeItemClickListener uses that value to map child views to adapter positions. Scroll state
 * changes are ignored.
 */
package com.evnetra.htjy.android.activity.trade;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class TradeScrollListener implements OnScrollListener{
	TradeScrollListener(TradeActivity activity){
		this.activity = activity;
	}
	final TradeActivity activity;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.lastCount = firstVisibleItem;
	}
}
