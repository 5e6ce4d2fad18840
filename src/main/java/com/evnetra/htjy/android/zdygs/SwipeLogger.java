/*
 * Swipe-list listener for GSMainActivity that mostly writes each event to the debug log under the
 * tag Activity. Only two callbacks do more: a front-view click picks an entry and leaves the
 * screen, and a list change calls g() on the list.
 */
package com.evnetra.htjy.android.zdygs;

import android.util.Log;

class SwipeLogger extends com.fortysevendeg.swipelistview.BaseSwipeListViewListener {
	final GSMainActivity activity;
	SwipeLogger(GSMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onChoiceChanged(int position, boolean selected) {
		Log.d("Activity", "onChoiceChanged:" + position + ", " + selected);
	}

	@Override
	public void onChoiceEnded() {
		Log.d("Activity", "onChoiceEnded");
	}

	@Override
	public void onChoiceStarted() {
		Log.d("Activity", "onChoiceStarted");
	}

	/**
	 * Back-view clicks are only logged; no action is taken for them.
	 */
	@Override
	public void onClickBackView(int position) {
		Log.d("Activity", "onClickBackView:" + position);
	}

	@Override
	public void onClickFrontView(int position) {
		// selected is set before onBackPressed runs, so the chosen Expression is already in place
		// while the activity handles going back.
		activity.selected = activity.adapter.getEntry(position);
		activity.onBackPressed();
	}

	@Override
	public void onClosed(int position, boolean fromRight) {
		Log.d("Activity", "onClosed:" + position + "," + fromRight);
	}

	@Override
	public void onDismiss(int[] reverseSortedPositions) {
		Log.d("Activity", "onDismiss");
	}

	@Override
	public void onFirstListItem() {
		Log.d("Activity", "onFirstListItem");
	}

	@Override
	public void onLastListItem() {
		Log.d("Activity", "onLastListItem");
	}

	@Override
	public void onListChanged() {
		Log.d("Activity", "onListChanged");
		// Runs g() on every list change, the same call DeleteRowListener and RefreshListener make
		// after their own changes.
		activity.swipeListView.g();
	}

	@Override
	public void onMove(int position, float x) {
		Log.d("Activity", "onMove:" + position + "," + x);
	}

	@Override
	public void onOpened(int position, boolean toRight) {
		Log.d("Activity", "onOpened:" + position + "," + toRight);
	}

	@Override
	public void onStartClose(int position, boolean selected) {
		Log.d("Activity", "onStartClose:" + position + "," + selected);
	}

	@Override
	public void onStartOpen(int position, int action, boolean right) {
		Log.d("Activity", "onStartOpen:" + position + "," + action + ","
				+ right);
	}
}
