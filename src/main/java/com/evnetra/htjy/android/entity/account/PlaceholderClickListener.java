/*
 * Does nothing when clicked; it replaces the detail listener on the fourth button when the row's
 * envir is --.
 */
package com.evnetra.htjy.android.entity.account;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
	final ListRowWithButtons owner;
	PlaceholderClickListener(ListRowWithButtons o) {
		owner = o;
	}
	
	@Override
	public void onClick(View v) {
	}

}
