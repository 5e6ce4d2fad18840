/*
 * Keeps the application's stored selection in step with a row's check box. Checking adds the
 * entity's number and market unless 8 or more are already stored; unchecking removes them. On
 * every path the row's text colour is then reapplied from the entity.
 */
package com.evnetra.htjy.android.entity;

import android.view.LayoutInflater;
import android.widget.CompoundButton;

import android.widget.Toast;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.util.DialogUtil;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final OptionalPriceListChildEntity.ViewHolder holder;
	final OptionalPriceListChildEntity entity;
	final LayoutInflater inflater;

	CheckedChangeListener(OptionalPriceListChildEntity entity,
			LayoutInflater inflater,
			OptionalPriceListChildEntity.ViewHolder holder) {
		super();
		this.entity = entity;
		this.inflater = inflater;
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MyApplication app = (MyApplication) inflater.getContext()
				.getApplicationContext();
		if (isChecked) {
			if (app.getSelectedPriceManager()
					.loadSelection(inflater.getContext()).size() >= 8) {
				DialogUtil.showToast(
						inflater.getContext(),
						"超过了最大选择商品数", Toast.LENGTH_SHORT);
				// Reverting the box re-enters this method with false, so the else branch also
				// runs: the flag is cleared and removeSelection is called for the pair.
				buttonView.setChecked(false);
			} else {
				entity.setSelected(isChecked);
				app
						.getSelectedPriceManager().addSelection(
								entity.number,
								entity.market);
			}
		} else {
			entity.setSelected(isChecked);
			app
					.getSelectedPriceManager().removeSelection(
							entity.number,
							entity.market);

		}
		// Runs on every path, so the row colour matches the entity's selected flag after the
		// change.
		entity.applyTextColor(holder);
	}
}
