/*
 * After every edit of the watched text, calls the owner's updateRangeHint; the other two callbacks
 * are empty.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.text.Editable;
import android.text.TextWatcher;

class ZiYouPriceTextWatcher implements TextWatcher {
	ZiYouPriceTextWatcher(BuildActivityMarketPriceFragmentZiYouZhaiPai outer) {
		this.owner = outer;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
		owner.updateRangeHint();
	}
	
	private BuildActivityMarketPriceFragmentZiYouZhaiPai owner;
}
