/*
 * On click, calls g() on the activity's swipe list and then opens the parameter dialog.
 */
package com.evnetra.htjy.android.zdygs;

import android.view.View;

class RefreshListener implements View.OnClickListener {
	final GSMainActivity activity; 

	RefreshListener(GSMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.swipeListView.g();
		activity.showParamDialog();
	}
}
