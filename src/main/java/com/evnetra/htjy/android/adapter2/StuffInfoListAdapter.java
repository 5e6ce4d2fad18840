/*
 * Shows attribute and value rows from an array of attributes and a parallel ArrayList of values,
 * without any coloring or header styling. The row count follows the attributes, so
 * values.get(position) must exist for every row. Unlike the other attribute adapters, the
 * constructor does not replace null arguments.
 */
package com.evnetra.htjy.android.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;

public class StuffInfoListAdapter extends BaseAdapter {

	String[] attributes;
	ArrayList<String> values;
	LayoutInflater inflater;

	public StuffInfoListAdapter(Context context, String[] attrs, ArrayList<String> v) {
		attributes = attrs;
		values = v;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return attributes.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns a newly built row view, not the data.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;
		if (v == null)
			v = inflater.inflate(R.layout.stuff_info_list_item_ny, null);
		TextView attr = (TextView) v.findViewById(R.id.tvAttribute);
		TextView val = (TextView) v.findViewById(R.id.tvContent);

		attr.setText(attributes[position]);
		val.setText(values.get(position));
		return v;
	}

}
