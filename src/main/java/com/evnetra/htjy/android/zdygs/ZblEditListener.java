/*
 * Opens InputZBLActivity to edit a clicked item. The text of the block's first TextView goes in as
 * MSG, with type 2 and the block's tag as modify_index, and the result comes back under request
 * code 10002.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ZblEditListener implements View.OnClickListener {
	final EditViewZBLActivity activity;

	ZblEditListener(EditViewZBLActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View item) {
		LinearLayout block = (LinearLayout) item;
		TextView tv = (TextView) block.getChildAt(0);
		Intent intent = new Intent(activity, InputZBLActivity.class);
		intent.putExtra("MSG", tv.getText().toString());
		intent.putExtra("type", 2);
		// The tag is read through toString, so its text must be an integer; any other text makes
		// Integer.valueOf throw NumberFormatException.
		intent.putExtra("modify_index", Integer.valueOf(item.getTag().toString()));
		activity.startActivityForResult(intent, 10002);
	}
}
