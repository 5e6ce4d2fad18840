/*
 * When the logout progress dialog is cancelled, this interrupts the logout task and shows the
 * task's fixed error message in the activity.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnCancelListener {
	private final LogoutTask task;

	LogoutCancelListener(LogoutTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
		task.activity.showErrorDialog(task.exitMessage);
	}
}
