/*
 * Divider row for the account list: it inflates a blank layout on every call, ignoring the
 * position and any recycled view.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.view.LayoutInflater;
import android.view.View;

import com.evnetra.htjy.android.R;

public class BlankItem implements AccountItemProvider{

	public int getLayoutId() {
		return R.layout.tradeactivity_devideblankentity;
	}

	@Override
	public View getView(int position, View convertView, LayoutInflater inflater) {
		return inflater.inflate(getLayoutId(), null);
	}
}
