/*
 * Second stage of the count animation chain, reached through MarqueeAnimatorListener. The
 * scrolling count text is made visible when its animation starts, and once that animation finishes
 * the count background is moved down past the container's bottom edge.
 */
package com.evnetra.htjy.android.activity.message;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

class SlideUpAnimatorListener implements Animator.AnimatorListener {
	
	final MarqueeAnimatorListener parentListener;
	
	SlideUpAnimatorListener(MarqueeAnimatorListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		parentListener.activity.countText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Ends at the container's bottom edge and starts one background height above it, so the
		// layout moves down by its own height; for example, container y 100, height 500 and
		// background height 40 move y from 560 to 600.
		float end = ViewHelper.getY(parentListener.activity.containerLayout) + parentListener.activity.containerLayout.getHeight();
		float start = end - parentListener.activity.countBackgroundLayout.getHeight();
		ObjectAnimator animator = ObjectAnimator.ofFloat(parentListener.activity.countBackgroundLayout, "y", start, end);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(300);
		animator.setStartDelay(500);
		animator.start();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

}
