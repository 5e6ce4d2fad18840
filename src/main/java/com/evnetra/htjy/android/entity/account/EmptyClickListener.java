/*
 * Click handler whose onClick does nothing; set on a greyed-out third button so a tap has no
 * effect.
 */
package com.evnetra.htjy.android.entity.account;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final ListRowWithButtons owner;
	EmptyClickListener(ListRowWithButtons o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
	}

}
