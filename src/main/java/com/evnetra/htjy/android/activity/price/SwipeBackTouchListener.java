/*
 * Closes TipPriceListActivity with RESULT_OK when a touch moves more than 50 px to the left
 * between press and release, and consumes every touch event.
 */
package com.evnetra.htjy.android.activity.price;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

class SwipeBackTouchListener implements View.OnTouchListener {

    float startX;
    float endX;

    final TipPriceListActivity activity;

    SwipeBackTouchListener(TipPriceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                endX = event.getX();
                // A press at x 300 and release at x 240 give 60, which closes the screen; a
                // rightward move gives a negative value and is ignored.
                if ((startX - endX) > 50) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.onBackPressed();

                }
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the later ACTION_UP coming
        // to this listener.
        return true;
    }
}
