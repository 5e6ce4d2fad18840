/*
 * Connects list scroll states to a ListScrollTouchListener, locking its swiping while the user
 * scrolls by touch and unlocking it in any other state.
 */
package com.evnetra.htjy.android.widget;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
	  
	final ListScrollTouchListener owner;
	
	ScrollStateListener(ListScrollTouchListener owner) {
		this.owner = owner;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		owner.setLocked(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
