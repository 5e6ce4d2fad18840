/*
 * Keeps PriceActivity.dragging in step with the swipe widget. The start, move and scrolling
 * callbacks set the flag to true, while the end, idle, opened, closed and open-finished callbacks
 * set it back to false. The flag is a plain field shared with the activity and is overwritten on
 * each callback.
 */
package com.evnetra.htjy.android.activity.price;

import com.evnetra.htjy.android.widget.TouchDragListener;

class FlagToggleListener implements TouchDragListener.ImageSwipeCallback {
    final PriceActivity activity;

    FlagToggleListener(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenFinished() {
        activity.dragging = false;
    }

    @Override
    public void onSwipeStart() {
        activity.dragging = true;
    }

    @Override
    public void onSwipeEnd() {
        activity.dragging = false;
    }

    @Override
    public void onScrolling() {
        activity.dragging = true;
    }

    @Override
    public void onScrollIdle() {
        activity.dragging = false;
    }

    @Override
    public void onSwipeMove() {
        activity.dragging = true;
    }

    @Override
    public void onOpened() {
        activity.dragging = false;
    }

    @Override
    public void onClosed() {
        activity.dragging = false;
    }
}
