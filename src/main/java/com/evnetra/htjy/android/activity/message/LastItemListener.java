/*
 * When the list's last row becomes visible, asks the activity for more via requestSession, unless
 * the activity's allLoaded flag is already set.
 */
package com.evnetra.htjy.android.activity.message;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final MessageActivity activity;

	LastItemListener(MessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (!activity.allLoaded) {
			activity.requestSession();
		}
	}

}
