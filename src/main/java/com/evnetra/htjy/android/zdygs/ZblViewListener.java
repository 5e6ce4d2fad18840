/*
 * Opens ViewSystemZB_OneZBLaram for a clicked item and passes the text of the block's first
 * TextView as MSG. Unlike the edit listener, it starts the screen without asking for a result.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ZblViewListener implements View.OnClickListener {
	final EditViewZBLActivity activity;
	
	ZblViewListener(EditViewZBLActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View item) {
		LinearLayout block = (LinearLayout) item;
		TextView tv = (TextView) block.getChildAt(0);
		Intent intent = new Intent(activity, ViewSystemZB_OneZBLaram.class);
		intent.putExtra("MSG", tv.getText().toString());
		activity.startActivity(intent);
	}
}
