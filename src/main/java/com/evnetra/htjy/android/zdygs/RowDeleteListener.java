/*
 * Removes a parameter-table row when its delete button is clicked, using the row index that
 * AddRowListener stored in the button's tag.
 */
package com.evnetra.htjy.android.zdygs;

import android.view.View;

class RowDeleteListener implements View.OnClickListener {
	final EditViewParamActivity activity;
	
	RowDeleteListener(EditViewParamActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int index = (Integer)v.getTag();
		activity.paramTable.removeViewAt(index);
	}
}
