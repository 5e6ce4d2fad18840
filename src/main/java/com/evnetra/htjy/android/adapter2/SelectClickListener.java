/*
 * Turns a click on an OptionsAdapter row into a Handler message with what set to 5. The message
 * carries the row position in its bundle and the row's code in obj.
 */
package com.evnetra.htjy.android.adapter2;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final OptionsAdapter owner;
	final int position;

	SelectClickListener(OptionsAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("selIndex", position);
		msg.setData(bundle);
		msg.what = 5;
		// The code is read from the owner's list at click time, so it reflects the list's contents
		// when the click happens, not when the row was bound.
		msg.obj = owner.items.get(position).getCode();
		owner.handler.sendMessage(msg);
	}
}
