/*
 * Start button on the last guide page: opens ShuMainTabActivity and finishes the guide, so back
 * does not return to it.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.view.View;

class ShuGuideStartClickListener implements View.OnClickListener {

	final ShuGuidePageListener pageListener;
	ShuGuideStartClickListener(ShuGuidePageListener pageListener) {
		this.pageListener = pageListener;
	}
	@Override
	public void onClick(View v) {
		pageListener.activity.startActivity(new Intent(pageListener.activity.context, ShuMainTabActivity.class));
		pageListener.activity.finish();
	}
	
}
