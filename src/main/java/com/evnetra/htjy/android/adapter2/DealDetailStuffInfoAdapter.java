/*
 * Shows label and value pairs in the stuff_info_list_item_ny layout, one pair per row. The row
 * count comes from the label array, and values are matched to labels by index. Only the row whose
 * label is exactly "盈亏:" has its value colored by sign.
 */
package com.evnetra.htjy.android.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;

public class DealDetailStuffInfoAdapter extends BaseAdapter {

	String[] labels;
	/**
	 * Must have at least as many entries as labels, since every position up to labels.length - 1
	 * indexes it.
	 */
	ArrayList<String> values;
	LayoutInflater inflater;
	private Context context;

	public DealDetailStuffInfoAdapter(Context context, String[] labels, ArrayList<String> values) {
		this.labels = labels;
		this.values = values;
		this.inflater = LayoutInflater.from(context);
		this.context=context;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns a freshly built row view rather than the underlying data.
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
		// 判断盈利的显示
		textViewContent.setTextColor(context.getResources().getColor(R.color.white_ny));
		// For this row only, a value that does not parse as a double stays white. A
		// value of "-5" turns green2_ny, "5" turns red, and "0" stays white.
		if (labels[position].equals("盈亏:")) {
			double val;
			try {
				val = Double.parseDouble(values.get(position));
			} catch (NumberFormatException e) {
				val = 0;
			}
			if (val < 0) {
				textViewContent.setTextColor(context.getResources().getColor(R.color.green2_ny));
			}else{
				if(val>0){
					textViewContent.setTextColor(Color.RED);
				}
			}
		}
		textViewContent.setText(values.get(position));
		return infoView;
	}
}
