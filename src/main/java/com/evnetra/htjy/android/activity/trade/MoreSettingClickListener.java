/*
 * On click, opens the Setting screen from the More screen's context.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;

// 设置菜单监听器
class MoreSettingClickListener implements View.OnClickListener {

	final More more;
	
	MoreSettingClickListener(More more) {
		this.more = more;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(more.context, Setting.class);
		more.startActivity(intent);
	}

}
