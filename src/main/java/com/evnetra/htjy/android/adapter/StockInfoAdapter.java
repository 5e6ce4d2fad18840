/*
 * Shows one attribute/content row per label, pairing each label with the value at the same index,
 * except that two positions take their value from later indexes. The item count comes from labels
 * alone, so values must be at least as long as labels and, once positions 10 and 11 exist, must
 * also hold indexes 13 and 14.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;

public class StockInfoAdapter extends BaseAdapter {
	String[] labels;
	ArrayList<String> values;
	LayoutInflater inflater;

	public StockInfoAdapter(Context context, String[] labels,
			ArrayList<String> values) {
		super();
		this.labels = labels;
		this.values = values;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	/**
	 * Passes no convertView, so each call inflates and fills a new row view and returns that view
	 * instead of a data element.
	 */
	@Override
	public Object getItem(int position) {
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			// The inflated view is reused when given, but no holder is kept, so both lookups below
			// run on every call.
			convertView = inflater.inflate(R.layout.stuff_info_list_item, null);
		}
		TextView tvAttribute = (TextView) convertView
				.findViewById(R.id.tvAttribute);
		TextView tvContent = (TextView) convertView
				.findViewById(R.id.tvContent);
		tvAttribute.setText(labels[position]);
		tvContent.setText(values.get(position)); // 添加文本值
		// 第10、11行改为显示第13、14项的值
		if (position == 10) {
			// Overwrites the text set just above, so the values at indexes 10 and 11 are never
			// shown; 11 labels need at least 14 values and 12 or more labels need at least 15.
			tvContent.setText(values.get(13));
		} else if (position == 11) {
			tvContent.setText(values.get(14));
		}
		return convertView;
	}
}
