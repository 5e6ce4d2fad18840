/*
 * Stand-in for the swipe list view library's listener base class (com.fortysevendeg.swipelistview),
 * which no registry serves: every callback does nothing until a subclass overrides it. SwipeListView
 * calls the front-view click, open, close, list-change and first/last-item callbacks.
 */
package com.fortysevendeg.swipelistview;

public abstract class BaseSwipeListViewListener {

	public void onOpened(int position, boolean toRight) {
	}

	public void onClosed(int position, boolean fromRight) {
	}

	public void onListChanged() {
	}

	public void onMove(int position, float x) {
	}

	public void onStartOpen(int position, int action, boolean right) {
	}

	public void onStartClose(int position, boolean right) {
	}

	public void onClickFrontView(int position) {
	}

	public void onClickBackView(int position) {
	}

	public void onDismiss(int[] reverseSortedPositions) {
	}

	public void onFirstListItem() {
	}

	public void onLastListItem() {
	}

	public void onChoiceChanged(int position, boolean selected) {
	}

	public void onChoiceStarted() {
	}

	public void onChoiceEnded() {
	}
}
