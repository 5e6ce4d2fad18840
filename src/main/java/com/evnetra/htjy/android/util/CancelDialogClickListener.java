/*
 * Cancels the dialog on any button click, which also fires its cancel listener.
 */
package com.evnetra.htjy.android.util;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}

}
