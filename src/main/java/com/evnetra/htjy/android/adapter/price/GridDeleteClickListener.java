/*
 * Binds a grid cell's delete button to ProductGridAdapter.removeItem for the position captured
 * when the cell was bound.
 */
package com.evnetra.htjy.android.adapter.price;

import android.view.View;

class GridDeleteClickListener implements View.OnClickListener {
	final ProductGridAdapter adapter;
	final int position;

	GridDeleteClickListener(ProductGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.removeItem(position);
	}
}
