package com.evnetra.htjy.android.activity.trade;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;

class CutCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MarketPriceFragment fragment;

	CutCheckListener(final MarketPriceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(final CompoundButton button,
			final boolean isChecked) {
		if (!isChecked) {
			fragment.cutEnabled = false;
			fragment.cutInput.setVisibility(View.INVISIBLE);
			fragment.cutInput.setText(null);
			fragment.cutCheckBox.setTextColor(fragment.getResources().getColor(
					R.color.drop_unchecked));
			return;
		}

		fragment.cutCheckBox.setTextColor(fragment.getResources().getColor(
				R.color.white));
		fragment.cutEnabled = true;
		fragment.cutInput.setVisibility(View.VISIBLE);
		fragment.cutInput.requestFocus();
		final InputMethodManager m = (InputMethodManager) fragment.cutInput
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		m.showSoftInput(fragment.cutInput, 0);

		String cutData = (String) ((ArrayList) fragment.app.getAppData().getTradeData().getCommParams()
				.get(fragment.stuffCode)).get(9);
		String inputCutString = DialogUtil.formatByStep(cutData, "0");
		fragment.cutInput.setText(inputCutString);
	}
}
