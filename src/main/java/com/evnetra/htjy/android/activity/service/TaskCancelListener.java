package com.evnetra.htjy.android.activity.service;

import android.content.DialogInterface;

/* Used to cancel an AsyncTask when the progress dialog is cancelled. */
 class TaskCancelListener implements DialogInterface.OnCancelListener{
	final LoginTask2 task;
	
	TaskCancelListener(LoginTask2 task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}

}
