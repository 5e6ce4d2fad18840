/*
 * Dialog button handler that asks the order detail screen, reached through the parent listener, to
 * refresh; any exception from the refresh is caught and dropped.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.DialogInterface;

class ParentCancelListener implements DialogInterface.OnClickListener {
	final QueryETrustDeCancelClickListener parent;

	ParentCancelListener(QueryETrustDeCancelClickListener hdccl) {
		parent = hdccl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			parent.detail.refreshDetail();
		} catch (Exception e) {
		}

	}
}
