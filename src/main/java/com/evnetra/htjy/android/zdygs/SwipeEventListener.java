/*
 * Links swipe-list callbacks to GSMainActivity's tip: a(int) shows the first character of the
 * Expression name at that position, and a() hides the tip.
 */
package com.evnetra.htjy.android.zdygs;

import com.evnetra.htjy.android.zdygs.model.Expression;

class SwipeEventListener implements com.fortysevendeg.swipelistview.d.b_2 {
	final GSMainActivity activity;

	SwipeEventListener(GSMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		Expression item = activity.adapter.getEntry(position);
		String tip = item.getName();
		// charAt(0) needs a non-empty name; an empty name throws StringIndexOutOfBoundsException.
		String showTip = "" + tip.charAt(0);
		activity.showTip(showTip);
	}

	@Override
	public void a() {
		activity.hideTip();
	}
}
