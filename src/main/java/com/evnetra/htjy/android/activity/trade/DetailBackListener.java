/*
 * Finishes the PublicInfoDetail activity when its back button is clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

// 返回按钮监听器
class DetailBackListener implements View.OnClickListener {

	final PublicInfoDetail detail;
	
	DetailBackListener(PublicInfoDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		detail.finish();
	}

}
