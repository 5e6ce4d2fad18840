/*
 * Drives the stop-lose checkbox of the appointed-price form in the same pattern as the stop-earn
 * handler. It validates the appointed price; if it passes, it shows the stop-lose layout with a
 * price chosen by direction. Otherwise it hides both stop layouts and unchecks both boxes.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.CompoundButton;

import com.evnetra.htjy.android.util.DialogUtil;

class SellCheckListener implements CompoundButton.OnCheckedChangeListener {
	final AppointPriceFragment fragment;

	SellCheckListener(final AppointPriceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if (!isChecked) {
			// Unchecked with text present: non-numeric text clears both stops and shows a
			// digits-only message.
			if (fragment.appointPriceEdit.getText().toString().length() > 0) {
				if (!DialogUtil
						.isNumeric(fragment.appointPriceEdit.getText().toString())) {
					fragment.stopLoseLayout.setVisibility(View.INVISIBLE);
					fragment.stopEarnLayout.setVisibility(View.INVISIBLE);
					fragment.stopLoseCheckBox.setChecked(false);
					fragment.stopEarnCheckBox.setChecked(false);
					DialogUtil.showMessage(fragment.getActivity(), "价格必须为数字，请输入数字");
					return;
				}

				// A numeric price: stop-lose is turned off, its box unchecked and its input and
				// price text cleared; the stop-earn side is left as it is.
				fragment.stopLoseEnabled = false;
				fragment.stopLoseCheckBox.setChecked(false);
				fragment.stopLoseLayout.setVisibility(View.INVISIBLE);
				fragment.stopLoseEdit.setText(null);
				fragment.stopLosePriceText.setText(null);
				return;
			} else {
				// Empty price: both layouts hide and both boxes uncheck, with no message and no
				// flag change.
				fragment.stopLoseLayout.setVisibility(View.INVISIBLE);
				fragment.stopEarnLayout.setVisibility(View.INVISIBLE);
				fragment.stopLoseCheckBox.setChecked(false);
				fragment.stopEarnCheckBox.setChecked(false);
			}
		} else if (fragment.appointPriceEdit.getText().toString().length() > 0) {
			if (!DialogUtil
					.isNumeric(fragment.appointPriceEdit.getText().toString())) {
				fragment.stopLoseLayout.setVisibility(View.INVISIBLE);
				fragment.stopEarnLayout.setVisibility(View.INVISIBLE);
				fragment.stopLoseCheckBox.setChecked(false);
				fragment.stopEarnCheckBox.setChecked(false);
				DialogUtil.showMessage(fragment.getActivity(), "价格必须为数字，请输入数字");
				return;
			}

			fragment.stopLoseEnabled = true;
			fragment.stopLoseCheckBox.setChecked(true);
			fragment.stopLoseLayout.setVisibility(View.VISIBLE);
			// Long uses getBuyTargetPrice and short uses getSellTargetPrice, the same pair the tab
			// handlers write into stopLosePriceText.
			fragment.stopLosePriceText.setText((fragment.isLong) ? fragment.getBuyTargetPrice()	: fragment.getSellTargetPrice());
			// Focus moves to the stop-lose input so the value can be typed at once.
			fragment.stopLoseEdit.requestFocus();
		} else {
			// Checked with no price: both layouts hide, both boxes uncheck and the user is asked
			// for a price.
			fragment.stopLoseLayout.setVisibility(View.INVISIBLE);
			fragment.stopEarnLayout.setVisibility(View.INVISIBLE);
			fragment.stopLoseCheckBox.setChecked(false);
			fragment.stopEarnCheckBox.setChecked(false);
			DialogUtil.showMessage(fragment.getActivity(), "请您输入价格");
		}
	}
}
