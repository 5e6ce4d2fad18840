/*
 * On click, opens the CurrentState screen from the More screen's context.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;

// 当前状态监听器
class MoreCurrentStateClickListener implements View.OnClickListener {

	final More more;
	
	MoreCurrentStateClickListener(More more) {
		this.more = more;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(more.context, CurrentState.class);
		more.startActivity(intent);
	}

}
