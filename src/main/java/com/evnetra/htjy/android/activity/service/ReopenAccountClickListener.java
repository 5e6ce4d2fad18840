/*
 * Handles the reopen button of the dialog built by TradeInfoDialogRunnable. It starts
 * MessageVerify with the service's openUrl and with force_reopen set to true.
 */
package com.evnetra.htjy.android.activity.service;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

import com.evnetra.htjy.android.activity.trade.MessageVerify;

class ReopenAccountClickListener implements OnClickListener {
	final TradeInfoDialogRunnable task;

	ReopenAccountClickListener(TradeInfoDialogRunnable task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(task.context, MessageVerify.class);
		
		// Needed because the activity is started from a service rather than from an activity
		// context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", task.service.openUrl);
		intent.putExtra("force_reopen", true);
        
		task.service.startActivity(intent);
	}

}
