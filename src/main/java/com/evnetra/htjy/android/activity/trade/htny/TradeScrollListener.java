/*
 * Stores the first visible list position in TradeActivity.mode on every scroll callback.
 * TradeItemClickListener adds it to a child index to find that child's adapter item.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.widget.AbsListView;

class TradeScrollListener implements AbsListView.OnScrollListener
{
	final TradeActivity activity;
	
	TradeScrollListener(TradeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		this.activity.mode = firstVisibleItem;
	}
	
}
