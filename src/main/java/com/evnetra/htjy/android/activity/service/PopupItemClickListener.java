/*
 * Handles a choice in the product popup list by showing the chosen name, displaying its price,
 * resetting the form and then dismissing the popup.
 */
package com.evnetra.htjy.android.activity.service;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	private final AnalogCalActivity activity;

	PopupItemClickListener(AnalogCalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String selectedProduct = activity.productList.get(position);
		activity.productNameView.setText(selectedProduct);
		activity.showProductPrice(activity.resultDealMmView,
				selectedProduct);
		activity.resetForm();
		// The popup window is stored as the name view's tag, so that tag must already hold a
		// PopupWindow when this runs.
		PopupWindow w = (PopupWindow) activity.productNameView.getTag();
		w.dismiss();
	}
}
