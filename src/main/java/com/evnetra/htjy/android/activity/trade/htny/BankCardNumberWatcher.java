/*
 * Regroups the card number field into blocks of four after each edit. Spaces are stripped and a
 * space is put before every fourth character, so '123456789' becomes '1234 5678 9', and the cursor
 * moves to the end.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 银行卡号每4位加一个空格
 */
class BankCardNumberWatcher implements TextWatcher {
	final BankOperateTransfer activity;
	boolean formatting;

	BankCardNumberWatcher(BankOperateTransfer activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting)
			return;
		String digits = s.toString().replace(" ", "");
		StringBuilder grouped = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && i % 4 == 0)
				grouped.append(' ');
			grouped.append(digits.charAt(i));
		}
		if (!grouped.toString().equals(s.toString())) {
			// s.replace fires afterTextChanged again; this flag makes that nested call return at
			// once, and the equality check above skips text that is already grouped.
			formatting = true;
			s.replace(0, s.length(), grouped);
			activity.accountInput.setSelection(s.length());
			formatting = false;
		}
	}
}
