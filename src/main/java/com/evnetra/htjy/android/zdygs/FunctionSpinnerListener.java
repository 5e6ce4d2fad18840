/*
 * Filters InsertFucntionActivity's function list by the type chosen in a spinner. Each pick clears
 * the highlighted row, the description text and the selected function, loads all functions or only
 * one type's functions into the adapter, and redraws it.
 */
package com.evnetra.htjy.android.zdygs;

import android.view.View;
import android.widget.AdapterView;


import java.util.List;

class FunctionSpinnerListener implements AdapterView.OnItemSelectedListener {
	final InsertFucntionActivity activity;
	final FunctionAdapter adapter;
	final com.a.a.d.d[] functions ;
	
	FunctionSpinnerListener(InsertFucntionActivity activity,FunctionAdapter adapter,com.a.a.d.d[] functions){
		this.activity = activity;
		this.adapter  = adapter;
		this.functions = functions;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// set position
		adapter.setSelectedPosition(-1);
		activity.emptyTextView.setText("");
		// reset
		activity.selectedFunction = null;
		
		if (position == 0) {
			adapter.setEntries(activity.allFunctions);
		} else {
			// Spinner position 0 means all types, so the other positions are shifted down by one:
			// position 3 reads functions[2].
			com.a.a.d.d functionType = functions[position - 1];
			List<com.a.a.d.c> entries = activity.filterByType(functionType);
			adapter.setEntries(entries);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
