/*
 * Opens the CapitalStateFormDe detail screen for a tapped row. It passes the row index and the
 * form's stateRecords, wrapped as the single element of a parcelable list.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class CapitalStateItemClickListener implements AdapterView.OnItemClickListener {
	
	final CapitalStateForm form;
	
	CapitalStateItemClickListener(CapitalStateForm form) {
		this.form = form;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent intent = new Intent(form.context, CapitalStateFormDe.class);
		// The index is one less than the adapter position: a tap at position 3 sends 2, and
		// position 0 sends -1.
		intent.putExtra("index", position - 1);
		Bundle bundle = new Bundle();
		ArrayList list = new ArrayList();
		list.add(form.stateRecords);
		bundle.putParcelableArrayList("list", list);
		intent.putExtras(bundle);
		form.startActivity(intent);
	}

}
