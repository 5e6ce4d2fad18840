/*
 * Click handler that ignores the view and shows a short toast, through the activity's base
 * context, saying the feature is not yet open.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;
import android.widget.Toast;

class EmpComingSoonListener implements View.OnClickListener {
	private final EmpServiceActivity activity;

	EmpComingSoonListener(EmpServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity.getBaseContext(), "尚未开通敬请期待",
				Toast.LENGTH_SHORT).show();
	}
}
