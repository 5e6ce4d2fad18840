/*
 * Click listener that finishes its AboutActivity, closing that screen when the bound view is
 * tapped.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
    final AboutActivity activity;
    
	CloseClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
