/*
 * Uses the same insert-and-reset flow as the variable spinner, but for the operator spinner: a
 * non-zero pick inserts the item's text and sets the spinner back to position 0.
 */
package com.evnetra.htjy.android.zdygs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.Toast;

class InputSpinnerToastListener implements AdapterView.OnItemSelectedListener {
	final InputZBLActivity activity;
	
	InputSpinnerToastListener(InputZBLActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The item view is cast to CheckedTextView, so the item layout must be one; position 0 is
		// skipped, so the reset below inserts nothing.
		if (position != 0) {
			String value = String.valueOf(((CheckedTextView) view).getText());
			activity.insertText(value);
			activity.operatorSpinner.setSelection(0);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		Toast.makeText(activity.getBaseContext(), "onNothingSelected",Toast.LENGTH_SHORT).show();
	}
}
