/*
 * Cancel handler of the delete dialog; it only closes the dialog and never reads its parent
 * listener.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;

/**
 * 删除的关闭按钮
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final DeleteAccountListener parent;

	DismissDialogListener(DeleteAccountListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
