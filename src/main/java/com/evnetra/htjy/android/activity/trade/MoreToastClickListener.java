/*
 * Shows a long toast saying the feature is not yet available when the attached menu item is
 * clicked.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.Toast;

// 新功能提示监听器
class MoreToastClickListener implements View.OnClickListener {

	final More more;
	
	MoreToastClickListener(More more) {
		this.more = more;
	}
	
	@Override
	public void onClick(View v) {
		Toast.makeText(more.context, "程序猿猿（媛媛）有点忙，功能未开通", Toast.LENGTH_LONG).show();
	}

}
