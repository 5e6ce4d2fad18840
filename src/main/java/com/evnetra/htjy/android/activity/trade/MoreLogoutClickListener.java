/*
 * On click, shows a confirmation dialog asking whether to log out; accepting it is handled by
 * LogoutDialogListener.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

// 退出登陆监听器
class MoreLogoutClickListener implements View.OnClickListener {

	final More more;
	
	MoreLogoutClickListener(More more) {
		this.more = more;
	}
	
	@Override
	public void onClick(View v) {
		DialogUtil.showConfirmDialog(more.context, "", "确认退出登录?", 
				new LogoutDialogListener(this));
	}

}
