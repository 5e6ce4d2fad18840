/*
 * Finishes the More activity when its back button is clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

// 返回按钮监听器
class MoreBackClickListener implements View.OnClickListener {

	final More more;
	
	MoreBackClickListener(More more) {
		this.more = more;
	}
	
	@Override
	public void onClick(View v) {
		more.finish();
	}

}
