/*
 * Drives the stop-earn checkbox of the appointed-price form. It first checks that a numeric
 * appointed price exists. If so, it shows the stop-earn layout with a price chosen by direction;
 * otherwise it hides the stop layouts, unchecks both stop boxes and shows a message.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.CompoundButton;

import com.evnetra.htjy.android.util.DialogUtil;

class PriceCheckListener implements CompoundButton.OnCheckedChangeListener {
	final AppointPriceFragment fragment;

	PriceCheckListener(final AppointPriceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// Unchecked with text present: non-numeric text hides the stop-earn layout, clears both
		// boxes and asks the user for a price.
		if (!isChecked) {
			if (fragment.appointPriceEdit.getText().toString().length() > 0) {
				if (!DialogUtil
						.isNumeric(fragment.appointPriceEdit.getText().toString())) {
					fragment.stopEarnLayout.setVisibility(View.INVISIBLE);
					fragment.stopEarnCheckBox.setChecked(false);
					fragment.stopLoseCheckBox.setChecked(false);
					DialogUtil.showMessage(fragment.getActivity(), "请您输入价格");
					return;
				}

				// A numeric price: stop-earn is turned off and its price text and input are
				// cleared.
				fragment.stopEarnEnabled = false;
				fragment.stopEarnLayout.setVisibility(View.INVISIBLE);
				fragment.stopWinPriceText.setText(null);
				fragment.stopEarnEdit.setText(null);
				return;
			} else {
				// Empty price: the layout is hidden and both boxes are unchecked, with no message.
				fragment.stopEarnEnabled = true;
				fragment.stopEarnLayout.setVisibility(View.INVISIBLE);
				fragment.stopEarnCheckBox.setChecked(false);
				fragment.stopLoseCheckBox.setChecked(false);
			}
		} else if (fragment.appointPriceEdit.getText().toString().length() > 0) {
			if (!DialogUtil
					.isNumeric(fragment.appointPriceEdit.getText().toString())) {
				fragment.stopEarnLayout.setVisibility(View.INVISIBLE);
				fragment.stopLoseLayout.setVisibility(View.INVISIBLE);
				fragment.stopLoseCheckBox.setChecked(false);
				fragment.stopEarnCheckBox.setChecked(false);
				DialogUtil.showMessage(fragment.getActivity(), "价格必须为数字，请输入数字");
				return;
			}

			fragment.stopEarnEnabled = true;
			fragment.stopEarnCheckBox.setChecked(true);
			fragment.stopEarnLayout.setVisibility(View.VISIBLE);
			fragment.stopWinPriceText
					.setText((fragment.isLong) ? fragment.getStopWinPrice() : fragment.getStopLosePrice());
			fragment.stopEarnEdit.requestFocus();
		} else {
			// Checked with no price: both layouts hide, both boxes uncheck and the user is asked
			// for a price.
			fragment.stopEarnLayout.setVisibility(View.INVISIBLE);
			fragment.stopLoseLayout.setVisibility(View.INVISIBLE);
			fragment.stopLoseCheckBox.setChecked(false);
			fragment.stopEarnCheckBox.setChecked(false);
			DialogUtil.showMessage(fragment.getActivity(), "请您输入价格");
		}
	}
}
