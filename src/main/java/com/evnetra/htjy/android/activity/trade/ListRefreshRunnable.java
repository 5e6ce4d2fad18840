/*
 * Refreshes the hold list on the UI, creating the adapter on first use. Modes 1 and 173 also show
 * or remove the footer view depending on recordCount, and mode 173 scrolls near the given
 * position. Any other mode only pushes the current values into the adapter.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.adapter.HoldDetailAdapter;

class ListRefreshRunnable implements Runnable {
	final QueryHoldDetail activity;
	final int mode, position;

	ListRefreshRunnable(QueryHoldDetail activity, int mode, int position) {
		this.activity = activity;
		this.mode = mode;
		this.position = position;
	}

	@Override
	public void run() {
		if (activity.holdAdapter == null) {
			activity.holdAdapter = new HoldDetailAdapter(activity.context, activity.itemTexts);
		}
		// recordCount is parsed from a string. 20 is the page size LoadNextPageTask requests, so a
		// full page of 20 keeps the footer, while 0 or a shorter page removes it.
		int lastIndex = Integer.valueOf(activity.recordCount);
		if (mode == 1 || mode == 173) {
			if (lastIndex == 0) {// 没有其他记录了。
				if (activity.onlyTextView != null && activity.listView.getFooterViewsCount() > 0) {
					activity.listView.removeFooterView(activity.onlyTextView);
				}
			} else if (lastIndex < 20) {
				activity.listView.setVisibility(View.VISIBLE);

				if (activity.onlyTextView != null && activity.listView.getFooterViewsCount() > 0) {
					activity.listView.removeFooterView(activity.onlyTextView);
				}
			} else if (lastIndex == 20) {
				activity.listView.setVisibility(View.VISIBLE);
				// Checking the footer count keeps the footer from being added twice.
				if (activity.onlyTextView != null && activity.listView.getFooterViewsCount() == 0) {
					activity.listView.addFooterView(activity.onlyTextView);
				}

			}
		}
		activity.holdAdapter.setValues(activity.itemTexts);
		if (mode == 173) {
			// Selection lands three rows above position; for example, position 23 selects row 20.
			activity.listView.setSelection(position - 3);
		}
	}
}
