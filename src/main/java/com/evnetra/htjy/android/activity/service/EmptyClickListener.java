/*
 * Dialog click handler that does nothing. It keeps a reference to the owning service click
 * listener but never reads it.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
	@SuppressWarnings("unused")
	private final AbstractServiceActivity.ServiceClickListener dialogOwner;

	EmptyClickListener(AbstractServiceActivity.ServiceClickListener dialogOwner) {
		this.dialogOwner = dialogOwner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
