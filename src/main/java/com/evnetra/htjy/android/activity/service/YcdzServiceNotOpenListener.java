/*
 * Click handler for a YcdzServiceActivity feature that is not open yet. Each click shows only a
 * short toast built from the activity's base context.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Tag:尚未开通
 */
class YcdzServiceNotOpenListener implements OnClickListener{
	final YcdzServiceActivity activity;
	
	YcdzServiceNotOpenListener(YcdzServiceActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		Toast toast = Toast.makeText(this.activity.getBaseContext(), "尚未开通敬请期待", Toast.LENGTH_SHORT);
	   	toast.show();
	}
}
