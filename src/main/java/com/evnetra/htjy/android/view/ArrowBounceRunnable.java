package com.evnetra.htjy.android.view;

import android.view.animation.DecelerateInterpolator;

import com.evnetra.htjy.android.util.DensityUtil;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Bounces the tip arrow forever. The y position is read when run executes, so the animation moves
 * between where the arrow sits at that moment and 50 dp above it. With REVERSE repeat, each 400 ms
 * pass slows down as it nears its end. PortraitPriceDetailView.showTips posts this runnable 500 ms after
 * it makes the arrow visible.
 */
class ArrowBounceRunnable implements Runnable {
    final PortraitPriceDetailView detailView;

    ArrowBounceRunnable(PortraitPriceDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void run() {
        // dip2px turns 50 dp into pixels; for example 50 dp becomes 100 px on a screen with
        // density 2.
        float height = DensityUtil.dip2px(detailView.context, 50);
        ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(detailView.arrowView, "y", ViewHelper.getY(detailView.arrowView), ViewHelper.getY(detailView.arrowView) - height);
        arrowAnimator.setRepeatMode(ValueAnimator.REVERSE);
        arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arrowAnimator.setDuration(400);
        DecelerateInterpolator d = new DecelerateInterpolator();
        arrowAnimator.setInterpolator(d);
        arrowAnimator.start();
    }
}
