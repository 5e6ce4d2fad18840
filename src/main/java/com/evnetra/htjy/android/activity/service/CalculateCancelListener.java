/*
 * Dialog click handler that, whatever button index it receives, asks the admin activity to fetch
 * its data again.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.DialogInterface;

class CalculateCancelListener implements DialogInterface.OnClickListener {
	private final HtAdminActivity activity;

	CalculateCancelListener(HtAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.fetchData();
	}
}
