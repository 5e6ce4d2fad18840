/*
 * Shows label and value pairs in the stuff_info_list_item_ny layout, with the row count taken from
 * the label array. Two positions show a value from a different index than their own. getItem
 * returns a newly built view rather than data.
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

public class StuffInfoSimpleAdapter extends BaseAdapter {

	String[] labels;
	/**
	 * Must hold at least 15 entries whenever there are 11 or more labels, because positions 10 and
	 * 11 read indexes 13 and 14.
	 */
	ArrayList<String> values;
	LayoutInflater inflater;

	public StuffInfoSimpleAdapter(Context context, String[] labels, ArrayList<String> values) {
		this.labels = labels;
		this.values = values;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return labels.length;
	}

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
		View infoView = convertView;
		if (infoView == null) {
			infoView = inflater.inflate(R.layout.stuff_info_list_item_ny, null);
		}

		TextView textViewAttribute = (TextView) infoView.findViewById(R.id.tvAttribute);
		TextView textViewContent = (TextView) infoView.findViewById(R.id.tvContent);

		textViewAttribute.setText(labels[position]);
		textViewContent.setText(values.get(position));
		// The value set just above is overwritten here: position 10 shows values[13] and position
		// 11 shows values[14], while every other position shows the value at its own index.
		if (position == 10) {
			textViewContent.setText(values.get(13));
		} else if (position == 11) {
			textViewContent.setText(values.get(14));
		}

		return infoView;
	}
}
