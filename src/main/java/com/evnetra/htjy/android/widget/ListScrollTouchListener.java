/*
 * Lets list rows be dragged left by up to maxOffset to reveal hidden buttons, with only one row
 * open at a time. ACTION_DOWN finds the row under the finger and records the gesture start.
 * ACTION_MOVE translates the row once the drag is clearly horizontal. ACTION_UP either animates it
 * fully open or closed, or springs it back. Swipe state lives in fields shared across these events
 * and is reset at the end of each ACTION_UP. A ScrollStateListener from getScrollListener blocks
 * swiping while the list is being scrolled by touch.
 */
package com.evnetra.htjy.android.widget;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DensityUtil;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class ListScrollTouchListener implements View.OnTouchListener {

  /**
   * onSwipeOpen and onSwipeClose are called when an open or close finishes animating; the callback
   * may be null.
   */
  public interface SwipeCallback {
	public void onSwipeOpen();
	public void onSwipeClose();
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
   * Whether the pressed row sat exactly at -maxOffset at ACTION_DOWN; it picks the drag rule used
   * in ACTION_MOVE and ACTION_UP.
   */
  boolean opened;

  /**
   * Child index, not adapter position, of the row currently swiped open, or INVALID_POSITION.
   */
  int openedPosition = ListView.INVALID_POSITION;
  private int pressedPosition = ListView.INVALID_POSITION;

  // Buttons
  Button deleteButton;
  Button changePwdButton;
  
  SwipeCallback callback;

  public ListScrollTouchListener(ListView listView, float maxOffset, SwipeCallback callback) {
    ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
    touchSlop = vc.getScaledTouchSlop();
    minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    // The duration is the short animation time divided by screen density and multiplied by
    // maxOffset, e.g. 200 ms at density 2.0 with maxOffset 1.5 gives 150 ms.
    animDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    // 根据实际像素调整动画时间
    animDuration = (long) ((float) animDuration / DensityUtil.density(listView.getContext()) * maxOffset);
    
    this.listView = listView;
    this.maxOffset = maxOffset;
    this.callback = callback;
  }

  public ListScrollTouchListener(ListView listView, float maxOffset) {
	  this(listView, maxOffset, null);
  }
  
  /**
   * Stores the inverse of the argument; ScrollStateListener passes false only during
   * SCROLL_STATE_TOUCH_SCROLL, so that is the only state in which swiping is locked.
   */
  public void setLocked(boolean locked) {
    this.locked = !locked;
  }
  public AbsListView.OnScrollListener getScrollListener() {
    return new ScrollStateListener(this);
  }

  /**
   * Moves openedItem back to x = 0, so a row must have been opened first; the callback fires when
   * the animation ends.
   */
  private void animateClose() {
    long duration = (long) (animDuration * (Math.abs(ViewHelper.getX(openedItem)) / maxOffset));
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
			if (callback != null) {
				callback.onSwipeClose();
			}
		}
		
		@Override
		public void onAnimationCancel(Animator animation) {
		}
	});
    anim.start();
  }

  private void animateOpen() {
    // The animator keeps its own reference to the view, so clearing swipedItem at the end of
    // ACTION_UP does not stop it.
    ObjectAnimator anim = ObjectAnimator.ofFloat(swipedItem, "x", -maxOffset);
    anim.setDuration(animDuration);
    anim.addListener(new AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {
		}
		
		@Override
		public void onAnimationRepeat(Animator animation) {
		}
		
		@Override
		public void onAnimationEnd(Animator animation) {
			if (callback != null) {
				callback.onSwipeOpen();
			}
		}
		
		@Override
		public void onAnimationCancel(Animator animation) {
		}
	});
    anim.start();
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
            if (child.getId() == R.id.layout_not_move) {
                // Rows with this id never slide, and touching one closes any open row.
                if (openedPosition != ListView.INVALID_POSITION) {
                    animateClose();
                }
                continue;
            }
          child.getHitRect(childRect);
          
          // Hit-testing uses only the touch's y relative to the list; the row found must be a
          // LinearLayout.
          if (yValue >= child.getTop() && yValue <= child.getBottom()) {
            swipedItem = (LinearLayout) child;
            changePwdButton = (Button) child.findViewById(R.id.bt_changepwd_hide);
            deleteButton = (Button) child.findViewById(R.id.bt_delete_hide);
            pressedPosition = i;
            // Another item is pressed: close the opened one and ignore this touch
            if (pressedPosition != ListView.INVALID_POSITION && openedPosition != ListView.INVALID_POSITION) {
            	// Pressing a row other than the open one only closes the open row; returning false
            	// drops the rest of the gesture.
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
          // Exact float equality: a row caught partway through an animation counts as closed.
          opened = ViewHelper.getX(swipedItem) == -maxOffset;
        }

        // The list still gets the down event for its own press handling, and returning true keeps
        // this listener receiving the gesture.
        view.onTouchEvent(motionEvent);
        return true;
      }
      break;

    case MotionEvent.ACTION_MOVE:
      if (velocityTracker != null && !locked) {
        velocityTracker.addMovement(motionEvent);
        float deltaX = motionEvent.getRawX() - downX;
        float deltaY = motionEvent.getRawY() - downY;

        // A drag counts as horizontal past the touch slop when vertical travel is under half the
        // horizontal, e.g. dx 30, dy 10, slop 16.
        if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
          moved = true;
          listView.requestDisallowInterceptTouchEvent(true);
          MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
          // A cancel is sent to the list so it drops its own press and scroll handling for this
          // gesture.
          cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
          listView.onTouchEvent(cancelEvent);
          cancelEvent.recycle();
        }

        if (moved) {
          // For an open row, a right drag moves it from -maxOffset toward 0, e.g. maxOffset 100
          // and dx 40 gives -60; past maxOffset it rests at 0, and a left drag keeps it at
          // -maxOffset.
          if (opened) {
        	  // 已经打开了隐藏布局，再右滑关闭时候布局
        	  if (deltaX >= 0) {
        		  if ( deltaX > maxOffset ) {
        			  deltaX = 0;
        		  } else {
        			  deltaX -= maxOffset;
        		  }
        	  } else {
        		  deltaX = -maxOffset;
        	  }
          } else {
            // For a closed row the translation is clamped to [-maxOffset, 0], e.g. dx -150 gives
            // -100 and dx 20 gives 0.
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
        // The swipe completes when the drag passed half of maxOffset, or on a fling within the
        // system velocity range that is faster horizontally than vertically; velocities are in
        // pixels per second.
        if (Math.abs(deltaX) > maxOffset / 2) {
          dismiss = true;
        } else if (minFlingVelocity <= velocityX && velocityX <= maxFlingVelocity && velocityY < velocityX) {
          dismiss = true;
        }
        // An open row dragged right closes or re-opens; one dragged left or not at all is left as
        // it is.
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
          } else {
            // A left drag too short to open springs back to 0 with no callback.
            ObjectAnimator anim = ObjectAnimator.ofFloat(swipedItem, "x", 0);
            anim.setDuration(animDuration);
            anim.start();
          }
        }

        // Clears gesture state so the next ACTION_MOVE or ACTION_UP is ignored until a new
        // ACTION_DOWN finds a row.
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
