/*
 * Listener for an on-screen keyboard that edits the handInput field of QuickBuySaleActivity
 * directly. Only onKey does anything; the press, release, text and swipe callbacks are left empty.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

class QuickBuyKeyboardListener implements
		KeyboardView.OnKeyboardActionListener {
	final QuickBuySaleActivity activity;

	QuickBuyKeyboardListener(
			QuickBuySaleActivity quickActivity) {
		activity = quickActivity;
	}

	public void onKey(int i, int ai[]) {
		Editable editable = activity.handInput
				.getText();
		switch (i) {
		// The cancel key is ignored.
		case Keyboard.KEYCODE_CANCEL:
			break;
		case Keyboard.KEYCODE_DELETE:
			int j = activity.handInput
					.getSelectionStart();
			// Deleting at position 0 would need the range -1 to 0, so the key does nothing when
			// the cursor is at the start.
			if (j > 0)
				activity.handInput
						.getText().delete(j - 1, j);
			break;
		// custom keys of the trade keyboard
		case 1100:
			activity.reopenFlipped();
			break;
		case 1101:
			activity.submitOrder();
			break;
		default:
			// Any other key code is taken as a character code and inserted at the cursor, so a key
			// coded 49 enters the digit 1.
			editable.insert(
					activity.handInput
							.getSelectionStart(),
					Character.toString((char) i));
			break;
		}
	}

	public void onPress(int i) {
	}

	public void onRelease(int i) {
	}

	public void onText(CharSequence charsequence) {
	}

	public void swipeDown() {
	}

	public void swipeLeft() {
	}

	public void swipeRight() {
	}

	public void swipeUp() {
	}
}
