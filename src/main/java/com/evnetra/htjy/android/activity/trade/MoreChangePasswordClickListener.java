/*
 * On click, opens the ChangePassword screen from the More screen's context.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;

// 修改密码监听器
class MoreChangePasswordClickListener implements View.OnClickListener {

	final More more;
	
	MoreChangePasswordClickListener(More more) {
		this.more = more;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(more.context, ChangePassword.class);
		more.startActivity(intent);
	}

}
