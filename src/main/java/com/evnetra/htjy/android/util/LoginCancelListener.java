/*
 * Cancels a login task, interrupting its worker thread, when its progress dialog is dismissed by
 * cancel.
 */
package com.evnetra.htjy.android.util;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {
	
	final LoginTask task;

	LoginCancelListener(LoginTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.task.cancel(true);
	}

}
