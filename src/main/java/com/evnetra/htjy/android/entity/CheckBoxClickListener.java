/*
 * Flips the row's check box on each click, so a click on the row acts on the box; setChecked fires
 * any check-change listener registered on it.
 */
package com.evnetra.htjy.android.entity;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {
	final OptionalPriceListChildEntity.ViewHolder holder;
	final OptionalPriceListChildEntity entity;

	CheckBoxClickListener(OptionalPriceListChildEntity entity,
			OptionalPriceListChildEntity.ViewHolder holder) {
		this.entity = entity;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		holder.checkBox.setChecked(holder.checkBox.isChecked() ? false : true);
	}
}
