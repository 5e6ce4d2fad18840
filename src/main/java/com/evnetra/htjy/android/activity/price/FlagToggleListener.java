package com.evnetra.htjy.android.activity.price;

import com.evnetra.htjy.android.widget.TouchDragListener;

class FlagToggleListener implements TouchDragListener.DragCallback {
    final PriceActivity activity;

    FlagToggleListener(PriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchDown() {
        activity.dragging = false;
    }

    @Override
    public void onDragStart() {
        activity.dragging = true;
    }

    @Override
    public void onDragEnd() {
        activity.dragging = false;
    }

    @Override
    public void onFlingStart() {
        activity.dragging = true;
    }

    @Override
    public void onFlingEnd() {
        activity.dragging = false;
    }
}
