/*
 * A timer task that asks the input method service, looked up through the text field's own context,
 * to show the soft keyboard for that field.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {

	final EditText editText;

	ShowKeyboardTask(final EditText editText) {
		super();
		this.editText = editText;
	}

	@Override
	public void run() {
		final InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(editText, 0);
	}

}
