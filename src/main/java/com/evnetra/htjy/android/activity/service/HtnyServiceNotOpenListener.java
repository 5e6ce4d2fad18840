/*
 * Click handler for an HtnyServiceActivity that shows a short toast saying the service is not yet
 * available. It changes no state.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Tag:未开通
 */
class HtnyServiceNotOpenListener implements OnClickListener {
	final HtnyServiceActivity activity;

	HtnyServiceNotOpenListener(HtnyServiceActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Toast toast = Toast.makeText(this.activity.getBaseContext(),
				"尚未开通敬请期待", Toast.LENGTH_SHORT);
		toast.show();
	}
}
