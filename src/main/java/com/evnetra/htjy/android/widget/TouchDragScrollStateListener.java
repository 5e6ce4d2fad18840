/*
 * Turns list scroll-state changes into calls on the owning TouchDragListener. The owner is
 * unlocked only during touch scrolling and locked in every other state. Every change is also
 * forwarded to the owner's callback.
 */
package com.evnetra.htjy.android.widget;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.evnetra.htjy.android.AppLog;

/**
 * listview滚动状态监听
 */
class TouchDragScrollStateListener implements OnScrollListener {
    // TouchDragListener
    final TouchDragListener owner;

    /**
     * constructor
     * 
     * @param listener TouchDragListener
     */
    TouchDragScrollStateListener(TouchDragListener listener) {
        owner = listener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // do nothing
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滚动状态变化时
        owner.setLocked(scrollState != OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        AppLog.info("onScrollStateChanged...scrollState = " + scrollState);

        // Both touch scrolling and flinging count as scrolling and reach onScrolling; only
        // SCROLL_STATE_IDLE reaches onScrollIdle.
        if (OnScrollListener.SCROLL_STATE_IDLE != scrollState) { // idle之外
            owner.callback.onScrolling();
        } else { // idle
            owner.callback.onScrollIdle();
        }
    }
}
