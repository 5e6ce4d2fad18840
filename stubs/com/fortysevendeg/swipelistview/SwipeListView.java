/*
 * Stand-in for the swipe list view library's list (com.fortysevendeg.swipelistview.SwipeListView),
 * which no registry serves. A row is a frame whose first child is the back view (its buttons) and
 * whose last child is the front view. In SWIPE_MODE_LEFT a leftward swipe over a row opens it: the
 * front view slides away and uncovers the back view; g() closes the open row again. A tap on a row
 * is reported as onClickFrontView. Scrolling (not the layout's own scroll report) is reported to the
 * touch listener's b_2 listeners.
 */
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeListView extends ListView {

	public static final int SWIPE_MODE_NONE = 0;
	public static final int SWIPE_MODE_LEFT = 1;

	private final d touchListener = new d();
	private final int touchSlop;
	private int swipeMode = SWIPE_MODE_LEFT;
	private BaseSwipeListViewListener swipeListener;
	private int openedPosition = INVALID_POSITION;
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private boolean scrolling;

	private final DataSetObserver listChanged = new DataSetObserver() {
		@Override
		public void onChanged() {
			if (swipeListener != null) {
				swipeListener.onListChanged();
			}
		}
	};

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (openedPosition != INVALID_POSITION) {
					g();
				} else if (swipeListener != null) {
					swipeListener.onClickFrontView(position);
				}
			}
		});
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				scrolling = scrollState != SCROLL_STATE_IDLE;
				if (!scrolling) {
					touchListener.stopped();
				}
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (total == 0 || swipeListener == null) {
					return;
				}
				if (first == 0) {
					swipeListener.onFirstListItem();
				}
				if (first + visible >= total) {
					swipeListener.onLastListItem();
				}
				if (scrolling) {
					touchListener.scrolled(first);
				}
			}
		});
	}

	public d getTouchListener() {
		return touchListener;
	}

	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
		if (swipeMode == SWIPE_MODE_NONE) {
			g();
		}
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.swipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		ListAdapter old = getAdapter();
		if (old != null) {
			old.unregisterDataSetObserver(listChanged);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerDataSetObserver(listChanged);
		}
	}

	/** Closes the open row, if any. */
	public void g() {
		if (openedPosition == INVALID_POSITION) {
			return;
		}
		int position = openedPosition;
		openedPosition = INVALID_POSITION;
		if (swipeListener != null) {
			swipeListener.onStartClose(position, false);
		}
		for (int i = 0; i < getChildCount(); i++) {
			View front = frontOf(getChildAt(i));
			if (front != null) {
				front.setTranslationX(0);
			}
		}
		if (swipeListener != null) {
			swipeListener.onClosed(position, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && swipeMode == SWIPE_MODE_LEFT
				&& downPosition != INVALID_POSITION && downX - ev.getX() > touchSlop
				&& Math.abs(ev.getY() - downY) < downX - ev.getX()) {
			// On lift, the row opens at once if the leftward travel passes the touch slop and
			// outweighs the vertical travel. The library instead drags and animates the front view
			// while the finger moves. This stub never calls onMove or onClickBackView.
			open(downPosition);
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void open(int position) {
		g();
		View row = getChildAt(position - getFirstVisiblePosition());
		View front = frontOf(row);
		if (front == null) {
			return;
		}
		if (swipeListener != null) {
			swipeListener.onStartOpen(position, 0, false);
		}
		front.setTranslationX(-row.getWidth());
		openedPosition = position;
		if (swipeListener != null) {
			swipeListener.onOpened(position, false);
		}
	}

	/**
	 * The front view is the last child of a row that has two or more children. The library finds
	 * it by the id set in the list's swipeFrontView attribute.
	 */
	private static View frontOf(View row) {
		if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2) {
			return null;
		}
		ViewGroup group = (ViewGroup) row;
		return group.getChildAt(group.getChildCount() - 1);
	}
}
