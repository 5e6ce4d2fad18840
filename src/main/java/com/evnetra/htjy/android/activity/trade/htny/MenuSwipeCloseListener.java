/*
 * Fling handler for TradeActivityMenu that closes the menu on a fast downward swipe.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evnetra.htjy.android.R;

class MenuSwipeCloseListener extends GestureDetector.SimpleOnGestureListener {
    final TradeActivityMenu menu;

    MenuSwipeCloseListener(TradeActivityMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings slower than 100 pixels per second vertically are consumed and do nothing.
        if (Math.abs(velocityY) < 100) {
            return true;
        }

        // Raw Y grows downward, so a drop of more than 200 pixels closes the menu; for example, a
        // fling from 300 to 600 gives 300.
        if (e2.getRawY() - e1.getRawY() > 200) {
            //关闭
            menu.finish();
            menu.overridePendingTransition(0, R.anim.push_up_inreturn);
            return true;
        }

        // Upward swipes of more than 200 pixels are consumed but do nothing.
        if (e1.getRawY() - e2.getRawY() > 200) {
            return true;
        }

        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
