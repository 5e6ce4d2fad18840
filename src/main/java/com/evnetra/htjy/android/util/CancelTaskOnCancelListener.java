/*
 * Cancels the community task, interrupting its background work, when its progress dialog is
 * canceled.
 */
package com.evnetra.htjy.android.util;

import android.content.DialogInterface;

class CancelTaskOnCancelListener implements DialogInterface.OnCancelListener {
	final CommunityActionTask task;

	CancelTaskOnCancelListener(CommunityActionTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		task.cancel(true);
	}
}
