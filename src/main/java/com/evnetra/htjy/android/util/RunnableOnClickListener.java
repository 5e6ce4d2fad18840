package com.evnetra.htjy.android.util;

import android.content.DialogInterface;

/**
 * Runs the given action when any dialog button is clicked; a null action makes the click do
 * nothing.
 */
final class RunnableOnClickListener implements DialogInterface.OnClickListener {
	final Runnable action;

	RunnableOnClickListener(final Runnable action) {
		this.action = action;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if (action != null) {
			action.run();
		}
	}

}
