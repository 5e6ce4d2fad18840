/*
 * Chains the rank list's count animations: when the first animation starts it shows the count
 * background, and when that animation ends it scrolls the count text across and hands off to
 * SlideUpAnimatorListener.
 */
package com.evnetra.htjy.android.activity.message;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

class MarqueeAnimatorListener implements Animator.AnimatorListener {
	
	final RankListActivity activity;
	
	MarqueeAnimatorListener(RankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		activity.countBackgroundLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Starts the text just past the background's right edge and ends at minus the text's
		// width, so the text scrolls fully out to the left; for example, widths 300 and 200 move x
		// from 300 to -200 over ten seconds.
		float start = activity.countBackgroundLayout.getWidth();
		float end = -activity.countText.getWidth();
		ObjectAnimator animator = ObjectAnimator.ofFloat(activity.countText, "x", start, end);
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(10000);
		animator.setStartDelay(500);
		animator.addListener(new SlideUpAnimatorListener(this));
		animator.start();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

}
