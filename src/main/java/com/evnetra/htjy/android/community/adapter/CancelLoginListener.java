/*
 * Cancels the running LoginTask when its progress dialog is cancelled; AsyncTask then skips
 * onPostExecute, so no failure toast appears.
 */
package com.evnetra.htjy.android.community.adapter;

import android.content.DialogInterface;

class CancelLoginListener implements DialogInterface.OnCancelListener {
	final LoginTask loginTask;

	CancelLoginListener(LoginTask loginTask) {
		this.loginTask = loginTask;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		loginTask.cancel(true);
	}
}
