/*
 * Cancels the running PublishTask, interrupting it if possible, when its progress dialog is
 * cancelled.
 */
package com.evnetra.htjy.android.activity.community;

import android.content.DialogInterface;

class PublishCancelListener implements DialogInterface.OnCancelListener {
	final PublishTask task;

	PublishCancelListener(PublishTask pt) {
		task = pt;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
