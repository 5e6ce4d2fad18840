/*
 * Cancel handler for the delete dialog: it only dismisses the dialog and leaves the account
 * untouched.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final DeleteClickListener outer;

	DismissListener(DeleteClickListener o) {
		this.outer = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
