/*
 * Shows GoodsGroup titles in the login_spinner_item_ny layout, one title per row. The option list
 * is kept by reference and is never replaced. Recycled views are reused, but the label is looked
 * up again on each bind because no holder is cached.
 */
package com.evnetra.htjy.android.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.GoodsGroup;

import java.util.List;

public class AccountAdapter extends BaseAdapter {

	/**
	 * Not null-checked, so a null list makes getCount throw.
	 */
	List<GoodsGroup> options;

	private LayoutInflater inflater;

	public AccountAdapter(Context context, List<GoodsGroup> options) {
		this.options = options;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.options.size();
	}

	public GoodsGroup getOptionAt(int position) {
		return this.options.get(position);
	}

	@Override
	public Object getItem(int position) {
		return this.getOptionAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.login_spinner_item_ny, null);
		}
		// Works for both new and recycled views because it looks up tv_1 each time instead of
		// reading a cached reference.
		TextView labelView = (TextView) view.findViewById(R.id.tv_1);
		labelView.setText(options.get(position).getTitle());
		return view;
	}
}
