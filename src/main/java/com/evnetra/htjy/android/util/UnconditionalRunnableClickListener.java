package com.evnetra.htjy.android.util;

import android.content.DialogInterface;

/**
 * Runs the given action on any dialog button click; the action must be non-null, since it is
 * invoked without a check.
 */
final class UnconditionalRunnableClickListener implements DialogInterface.OnClickListener {
	final Runnable action;

	UnconditionalRunnableClickListener(final Runnable action) {
		this.action = action;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		action.run();
	}

}
