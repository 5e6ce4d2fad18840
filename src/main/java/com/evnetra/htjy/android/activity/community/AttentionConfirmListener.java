/*
 * Dialog button handler that starts a new AttentionLoadTask on the refresher's attention screen,
 * whatever button index it receives.
 */
package com.evnetra.htjy.android.activity.community;

import android.content.DialogInterface;

class AttentionConfirmListener implements DialogInterface.OnClickListener {
	final CommunityAttention.AttentionRefresher refresher;

	AttentionConfirmListener(CommunityAttention.AttentionRefresher ar) {
		refresher = ar;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		refresher.attention.new AttentionLoadTask().execute();
	}
}
