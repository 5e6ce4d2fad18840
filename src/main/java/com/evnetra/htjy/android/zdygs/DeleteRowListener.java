/*
 * Deletes one formula row when its delete control is clicked: it looks up the Expression at a
 * fixed row index and asks the adapter's formula store to delete it. On success it drops the entry
 * from the adapter's list, refreshes the view and calls g() on the swipe list.
 */
package com.evnetra.htjy.android.zdygs;

import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.zdygs.model.Expression;

class DeleteRowListener implements View.OnClickListener {
	final int rowIndex;
	final GsListAdapter rowAdapter;
	DeleteRowListener(GsListAdapter rowAdapter , int rowIndex){
		this.rowAdapter = rowAdapter;
		this.rowIndex  = rowIndex;
	}
	
	@Override
	public void onClick(View v) {
		Expression item = rowAdapter.getEntry(rowIndex);
		int ret = rowAdapter.formulaStore.delete(item);
		// A return of -1 from delete counts as failure, so the in-memory list is left untouched
		// and a long toast is shown instead.
		if(ret != -1){
			rowAdapter.entries.remove(rowIndex);
			rowAdapter.notifyDataSetChanged();
			rowAdapter.swipeListView.g();
		}else{
			Toast.makeText(rowAdapter.context, "delete fail", Toast.LENGTH_LONG).show();
		}
	}
}
