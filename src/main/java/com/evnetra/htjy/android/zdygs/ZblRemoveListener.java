/*
 * Deletes one item. The clicked view's tag gives its index, which is removed from the activity's
 * data, logged, saved to preferences and then removed from the on-screen container at the same
 * index.
 */
package com.evnetra.htjy.android.zdygs;

import android.view.View;

import com.evnetra.htjy.android.AppLog;

class ZblRemoveListener implements View.OnClickListener {
	final EditViewZBLActivity activity;
	
	ZblRemoveListener(EditViewZBLActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View item) {
		int index = (Integer) item.getTag();
		activity.removeZblItem(index);
		AppLog.logMission(activity.zblText);
		activity.saveZblToPrefs();
		activity.zblContainer.removeViewAt(index);
	}
}
