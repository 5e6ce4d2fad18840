/*
 * Inserts the picked variable-spinner item into InputZBLActivity's text, then sets the spinner
 * back to position 0.
 */
package com.evnetra.htjy.android.zdygs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

class InputSpinnerListener implements AdapterView.OnItemSelectedListener {
	final InputZBLActivity activity;
	
	InputSpinnerListener(InputZBLActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 works as a placeholder that inserts nothing. Going back to it after an insert
		// lets the same item be picked again, because a selection event fires only when the
		// position changes.
		if (position != 0) {
			String value = String.valueOf(((CheckedTextView) view).getText());
			activity.insertText(value);
			activity.variableSpinner.setSelection(0);
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
