/*
 * Lets list rows be dragged left by up to maxOffset to reveal an add button, following the same
 * down, move and up flow as the list swipe listener. ImageSwipeCallback reports every move and
 * each open or close. Several calls go to the callback without a null check, so a non-null
 * callback is required. openFixedChild opens a row from code with no touch at all.
 */
package com.evnetra.htjy.android.widget;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DensityUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class TouchDragListener implements View.OnTouchListener {

	/**
	 * onSwipeMove fires on every horizontal move, onOpened when a swipe opens a row, onClosed
	 * when a row closes or springs back, onOpenFinished when the open animation ends, and
	 * onScrolling/onScrollIdle as the list scrolls and stops.
	 */
	public interface ImageSwipeCallback {

    // 开始左右滑动
    void onSwipeStart();

    void onSwipeMove();

    // 结束左右滑动
    void onSwipeEnd();

    // 左右滑动打开
    void onOpened();

    // 左右滑动关闭
    void onClosed();

    // 打开动画结束
    void onOpenFinished();

    // 列表滚动中
    void onScrolling();

    // 列表停止滚动
    void onScrollIdle();
	}

	// Cached ViewConfiguration and system-wide constant values
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private long animDuration;

	// Fixed properties
	private ListView listView;

	/**
	 * When true, every touch event is ignored and onTouch returns false.
	 */
	private boolean locked;
	private float maxOffset;
	private int viewWidth = 1;

	// Swiping
	private float downX;
	private float downY;
	private boolean moved;
	private VelocityTracker velocityTracker;
	private LinearLayout swipedItem;
	private View openedItem;
	/**
	 * Whether the pressed row sat exactly at -maxOffset at ACTION_DOWN; it picks the drag rule
	 * used in ACTION_MOVE and ACTION_UP.
	 */
	boolean opened;

	int openedPosition = ListView.INVALID_POSITION;
	private int pressedPosition = ListView.INVALID_POSITION;

	// Buttons
	ImageButton addButton;

	ImageSwipeCallback callback;

	public TouchDragListener(ListView listView, float maxOffset, ImageSwipeCallback callback) {
		ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
		touchSlop = vc.getScaledTouchSlop();
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		// The duration is the short animation time divided by screen density and multiplied by
		// maxOffset.
		animDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
		// 根据实际像素调整动画时间
		animDuration = (long) ((float) animDuration / DensityUtil.density(listView.getContext()) * maxOffset);

		this.listView = listView;
		this.maxOffset = maxOffset;
		this.callback = callback;
	}

	/**
	 * Stores the inverse of the argument, as the scroll listener passes the opposite of the state
	 * it locks on.
	 */
	public void setLocked(boolean locked) {
		this.locked = !locked;
	}

	public AbsListView.OnScrollListener getScrollListener() {
		return new TouchDragScrollStateListener(this);
	}

	/**
	 * Moves openedItem back to x = 0 and calls onClosed once the animation ends.
	 */
	public void animateClose() {
		long duration =  (long) (animDuration * (Math.abs(ViewHelper.getX(openedItem)) / maxOffset));
		ObjectAnimator anim = ObjectAnimator.ofFloat(openedItem, "x", 0);
		anim.setDuration(duration);
		openedPosition = ListView.INVALID_POSITION;

		anim.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				callback.onClosed();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		anim.start();
	}

	private void animateOpen() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(swipedItem, "x", -maxOffset);
		anim.setDuration(animDuration);
		anim.addListener(new OpenAnimatorListener(this));
        anim.start();
	}

	// 固定打开
	public void openFixedChild() {
		// Opens visible child 2 directly; the list must have at least three children and that
		// child must be a LinearLayout.
		View root = listView.getChildAt(2);

		swipedItem = (LinearLayout) root;
		addButton = (ImageButton) root.findViewById(R.id.ib_add_trans);

		openedPosition = 2;
		openedItem = swipedItem;
		animateOpen();
	}

	@Override
	@SuppressLint("Recycle")
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (viewWidth < 2) { viewWidth = listView.getWidth(); }

		switch (motionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (!locked) {
					// Find the child under the touch point
					Rect childRect = new Rect();
					int childCount = listView.getChildCount();
					int[] listViewCoords = new int[2];
					listView.getLocationOnScreen(listViewCoords);
					int xValue = (int) motionEvent.getRawX() - listViewCoords[0];
					int yValue = (int) motionEvent.getRawY() - listViewCoords[1];
					View child;
					for (int i = 0; i < childCount; ++i) {
						child = listView.getChildAt(i);
						// Rows with this id never slide, and touching one closes any open row.
						if (child.getId() == R.id.layout_not_move) {
							AppLog.debug("can not move, child id is : layout_not_move");

							if (openedPosition != ListView.INVALID_POSITION && yValue >= child.getTop() && yValue <= child.getBottom()) {
								animateClose();
							}
							continue;
						}
						child.getHitRect(childRect);

						// Hit-testing uses only the touch's y relative to the list.
						if (yValue >= child.getTop() && yValue <= child.getBottom()) {
							swipedItem = (LinearLayout) child;
							addButton = (ImageButton) child.findViewById(R.id.ib_add_trans);
							pressedPosition = i;
							// Another item is pressed: close the opened one and ignore this touch
							if (pressedPosition != ListView.INVALID_POSITION && openedPosition != ListView.INVALID_POSITION) {
								// Pressing a row other than the open one only closes the open row
								// and drops the gesture.
								if (pressedPosition != openedPosition) {
									animateClose();
									return false;
								}
							}
							break;
						}
					}

					// Prepare fields for animating when moving
					if (swipedItem != null) {
						downX = motionEvent.getRawX();
						downY = motionEvent.getRawY();
						if (velocityTracker != null) {
							velocityTracker.recycle();
						}
						velocityTracker = VelocityTracker.obtain();
						velocityTracker.addMovement(motionEvent);
						// Exact float equality: a row caught mid-animation counts as closed.
						opened =  ViewHelper.getX(swipedItem) == -maxOffset;
					}

					// Returning true keeps this listener receiving the rest of the gesture.
					view.onTouchEvent(motionEvent);
					return true;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (velocityTracker != null && !locked) {
					velocityTracker.addMovement(motionEvent);
					float deltaX = motionEvent.getRawX() - downX;
					float deltaY = motionEvent.getRawY() - downY;

					// A drag counts as horizontal past the touch slop when vertical travel is
					// under half the horizontal.
					if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
						moved = true;
						listView.requestDisallowInterceptTouchEvent(true);
						MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
						// A cancel is sent to the list so it drops its own press and scroll
						// handling.
						cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						listView.onTouchEvent(cancelEvent);
						cancelEvent.recycle();
					}

					if (moved) {
						callback.onSwipeMove();

						// For an open row, a right drag moves it from -maxOffset toward 0; for a
						// closed row the translation is clamped to [-maxOffset, 0], e.g. maxOffset
						// 100 and dx -150 gives -100.
						if (opened) {
							// 已经打开了隐藏布局，再右滑关闭时候布局
							if (deltaX >= 0) {
								if (deltaX > maxOffset) {
									deltaX = 0;
								} else {
									deltaX -= maxOffset;
								}
							} else {
								deltaX = -maxOffset;
							}
						} else {
							deltaX = deltaX > 0 ? 0 : deltaX;
							deltaX = deltaX < -maxOffset ? -maxOffset : deltaX;
						}

						ViewHelper.setTranslationX(swipedItem, deltaX);
						return true;
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				if (velocityTracker != null && !locked) {
					float deltaX = motionEvent.getRawX() - downX;
					velocityTracker.addMovement(motionEvent);
					velocityTracker.computeCurrentVelocity(1000);
					float velocityX = Math.abs(velocityTracker.getXVelocity());
					float velocityY = Math.abs(velocityTracker.getYVelocity());
					boolean dismiss = false;
					// The swipe completes past half of maxOffset, or on a fling within the system
					// range that is faster horizontally than vertically.
					if (Math.abs(deltaX) > maxOffset / 2) {
						dismiss = true;
					} else if (minFlingVelocity <= velocityX && velocityX <= maxFlingVelocity && velocityY < velocityX) {
						dismiss = true;
					}
					if (opened) {
						if (deltaX > 0) {
							if(dismiss) {
								animateClose();
							} else {
								animateOpen();
							}
						}
					} else if (deltaX < 0) {
						if (dismiss) {
							animateOpen();
							openedItem = swipedItem;
							openedPosition = pressedPosition;
							if (callback != null) {
								callback.onOpened();
							}
						} else {
							// A left drag too short to open springs back to 0, and onClosed is
							// reported at once instead of after the animation.
							ObjectAnimator anim = ObjectAnimator.ofFloat(swipedItem, "x", 0);
							anim.setDuration(animDuration);
							anim.start();
							callback.onClosed();
						}
					}

					// Clears gesture state so later events are ignored until a new ACTION_DOWN
					// finds a row.
					velocityTracker.recycle();
					velocityTracker = null;
					downX = 0;
					downY = 0;
					swipedItem = null;
					moved = false;
				}
				break;
		}

		return false;
	}

}
