/*
 * A list row that inflates a fixed spacer layout on every call. It ignores position and
 * convertView and holds no state.
 */
package com.evnetra.htjy.android.entity.account;

import android.view.LayoutInflater;
import android.view.View;

import com.evnetra.htjy.android.R;

public class SeparatorItem implements ListRow {
	public int getLayoutId() {
		return R.layout.tradeactivity_devideblankentity_ny;
	}

	@Override
	public View getView(int position, View convertView, LayoutInflater inflater) {
		return inflater.inflate(getLayoutId(), null);
	}
}
