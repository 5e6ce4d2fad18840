/*
 * Click handler that ignores the view and shows a short toast, through the activity's base
 * context, saying the feature is not yet open.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;
import android.widget.Toast;

class DaQingComingSoonListener implements View.OnClickListener {
	private final DaQingServiceActivity activity;

	DaQingComingSoonListener(DaQingServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Toast.makeText(activity.getBaseContext(), "尚未开通敬请期待",
				Toast.LENGTH_SHORT).show();
	}
}
