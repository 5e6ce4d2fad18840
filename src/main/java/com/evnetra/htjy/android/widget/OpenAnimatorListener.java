/*
 * Reacts to the end of a TouchDragListener's open animation: onAnimationEnd is the only method
 * that does work, and it notifies the owner's callback that opening has finished.
 */
package com.evnetra.htjy.android.widget;

import android.os.Build;
import android.view.View;

import com.evnetra.htjy.android.AppLog;
import com.nineoldandroids.animation.Animator;

/**
 * 动画监听器
 */
class OpenAnimatorListener implements Animator.AnimatorListener {
    // TouchDragListener
    final TouchDragListener owner;

    /**
     * constructor
     * 
     * @param listener TouchDragListener
     */
    OpenAnimatorListener(TouchDragListener listener) {
        owner = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppLog.info("openView()...onAnimationEnd()");

        // On API levels below 11 the owner's add button is made visible before onOpenFinished
        // runs, so the callback already sees it shown; newer levels skip this step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { // 3.0以下版本，显示添加按钮
            owner.addButton.setVisibility(View.VISIBLE);
        }

        owner.callback.onOpenFinished();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
