/*
 * Makes a tapped function the activity's selection, shows its description in emptyTextView, and
 * highlights its row by storing the position in the adapter before redrawing.
 */
package com.evnetra.htjy.android.zdygs;

import android.view.View;
import android.widget.AdapterView;


class FunctionItemClickListener implements AdapterView.OnItemClickListener {
	final InsertFucntionActivity activity;
	final FunctionAdapter adapter;

	FunctionItemClickListener(InsertFucntionActivity activity,FunctionAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Read through the parent view, so the item comes from whatever list the adapter holds
		// after the latest filter.
		activity.selectedFunction = (com.a.a.d.c) parent
				.getItemAtPosition(position);
		activity.emptyTextView.setText(activity.selectedFunction.a());
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();
	}
}
