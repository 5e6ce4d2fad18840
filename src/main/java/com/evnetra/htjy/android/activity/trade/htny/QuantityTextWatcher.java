/*
 * After every edit of the quantity field, calls DatePickerHelper.showRequiredMarginForSide with
 * the panel's app, quantity field, bottom view, commodity code and buy mode. The other two
 * callbacks do nothing.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.text.Editable;
import android.text.TextWatcher;

import com.evnetra.htjy.android.trade.DatePickerHelper;

class QuantityTextWatcher implements TextWatcher {
	final TradeOrderPanel panel;

	QuantityTextWatcher(TradeOrderPanel paramSubmitPanel) {
		this.panel = paramSubmitPanel;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
		DatePickerHelper.showRequiredMarginForSide(this.panel.app, this.panel.quantityEdit,
				this.panel.bottomView, this.panel.stuffCode, this.panel.buyMode);
	}
}
