/*
 * Click handler for a JinShanServiceActivity feature that is not available yet. Each click shows a
 * short toast through the activity's base context and does nothing else.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Tag:尚未开通
 */
class JinShanServiceNotOpenListener implements OnClickListener{
	final JinShanServiceActivity activity;
	
	JinShanServiceNotOpenListener(JinShanServiceActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		Toast toast = Toast.makeText(this.activity.getBaseContext(), "尚未开通敬请期待", Toast.LENGTH_SHORT);
	   	toast.show();
	}
}
