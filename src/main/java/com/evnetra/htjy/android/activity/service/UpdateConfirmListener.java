/*
 * When the update dialog is confirmed, this opens the update's exchange value as a URI in a
 * viewing activity, relying on CheckUpdateTask having filled updateInfo.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	private final CheckUpdateTask task;

	UpdateConfirmListener(CheckUpdateTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse(task.updateInfo.getExchange());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		task.activity.startActivity(intent);
	}
}
