/*
 * Switches the appointed-price form to the short side. It restyles the tabs and flips the two
 * comparison symbols; with a price entered, it also recomputes both stop prices for short and
 * re-attaches the price watchers.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.R;

class ShortTabClickListener implements View.OnClickListener {
	final AppointPriceFragment fragment;

	ShortTabClickListener(final AppointPriceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		// Acts only on a change from long; isLong is flipped before the stop prices are
		// recomputed.
		if (fragment.isLong) {
			fragment.buyTextView.setBackgroundResource(R.drawable.build_tv_bg_shape);
			fragment.sellTextView.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
			fragment.buyTextView.setTextColor(fragment.getResources().getColor(R.color.unclickable_little_light));
			fragment.sellTextView.setTextColor(fragment.getResources().getColor(R.color.white));
			fragment.isLong = false;
			fragment.lessThanText.setText("<");
			fragment.greaterThanText.setText(">");

			if (fragment.appointPriceEdit.getText().toString().length() > 0) {
				// Short writes getStopLosePrice into stopWinPriceText and getSellTargetPrice into
				// stopLosePriceText, the pair the check handlers also pick when isLong is false.
				fragment.stopWinPriceText.setText(fragment.getStopLosePrice());
				fragment.stopLosePriceText.setText(fragment.getSellTargetPrice());
				fragment.addPriceWatchers();
			}

			return;
		}
	}
}
