/*
 * Dialog click handler that finishes the admin activity and then terminates the whole process with
 * exit status 0.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
	private final HtAdminActivity activity;

	ExitAppListener(HtAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		System.exit(0);
	}
}
