/*
 * Shows parallel label and value arrays as attribute/content rows in stuff_info_list_item, one row
 * per label. Only position 10, and only when its label is exactly "持仓盈亏:", has its value parsed
 * and colored: green2 below zero, red above, white otherwise. setData replaces both arrays and
 * triggers a redraw.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

/**
 * 持仓 基本信息 Adapter
 * 
 */
public class HoldingInfoAdapter extends BaseAdapter {
	private String[] labels;
	private String[] values;
	private LayoutInflater inflater;
	private Context context;

	public HoldingInfoAdapter(Context context, String[] labels, String[] values) {
		super();
		this.context = context;
		this.labels = labels;
		this.values = values;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Both arrays are stored by reference; values must be at least as long as labels because
	 * getCount uses only labels.
	 */
	public void setData(String[] labels, String[] values) {
		this.labels = labels;
		this.values = values;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		// Passes no convertView, so each call returns a newly inflated, filled row view rather
		// than a data element.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.stuff_info_list_item, null);
		}

		TextView tvAttribute = (TextView) convertView
				.findViewById(R.id.tvAttribute);
		TextView tvContent = (TextView) convertView
				.findViewById(R.id.tvContent);
		// Reset on every call so a recycled view colored for position 10 shows white when reused
		// for another row.
		tvContent.setTextColor(context.getResources()
				.getColor(R.color.white));
		tvAttribute.setText(labels[position]);
		// Position and label must both match; if the label text or order changes, no row is
		// colored and the value is never parsed.
		if (position == 10 && labels[position].equals("持仓盈亏:")) {
			double result = Double.parseDouble(values[position]);
			if (result < 0) {
				tvContent.setTextColor(context.getResources().getColor(
						R.color.green2));
			} else if (result > 0) {
				tvContent.setTextColor(Color.RED);
			}
		}
		tvContent.setText(values[position]); // 添加文本值
		return convertView;
	}
}
