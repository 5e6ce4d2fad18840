package com.evnetra.htjy.android.activity.service;

import android.content.DialogInterface;

/* Used to cancel an AsyncTask when the progress dialog is cancelled. */
 class TaskCancelListener implements DialogInterface.OnCancelListener{
	final PasswordLoginTask task;
	
	TaskCancelListener(PasswordLoginTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}

}
