/*
 * A button listener that does nothing, so a click only closes the dialog.
 */
package com.evnetra.htjy.android.util;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}

}
