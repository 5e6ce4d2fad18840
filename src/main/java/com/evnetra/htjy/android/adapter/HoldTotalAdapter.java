/*
 * Treats a flat list of strings as records of 12 consecutive fields and shows one record per item
 * inflated from queryholdtotal_item, with the twelve TextViews cached in a tag holder. The list is
 * set once in the constructor and is never null; no setter is shown, so new data means changing
 * that same list or building a new adapter. The fourth field is parsed as a number to color it
 * green, red or white by sign, and its raw text is shown unformatted.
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

public class HoldTotalAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<String> values;
	/**
	 * Kept only to look up color resources in getView.
	 */
	private Context context;

	public HoldTotalAdapter(Context context, ArrayList<String> values) {
		if (values != null)
			this.values = values;
		else
			this.values = new ArrayList<String>();
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	/**
	 * Integer division drops a partial record: 25 fields give 2 items and the 25th field is not
	 * shown.
	 */
	@Override
	public int getCount() {
		// 每条记录占12项
		return values.size() / 12;
	}

	@Override
	public Object getItem(int position) {
		return values.subList(position * 12, position * 12 + 12);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldTotalViewHolder holder;
		if (convertView == null) {
			holder = new HoldTotalViewHolder();
			convertView = inflater.inflate(R.layout.queryholdtotal_item, null);
			holder.cell1 = (TextView) convertView.findViewById(R.id.tv_1);
			holder.cell2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.cell3 = (TextView) convertView.findViewById(R.id.tv_3);
			holder.cell4 = (TextView) convertView.findViewById(R.id.tv_4);
			holder.cell5 = (TextView) convertView.findViewById(R.id.tv_5);
			holder.cell6 = (TextView) convertView.findViewById(R.id.tv_6);
			holder.cell7 = (TextView) convertView.findViewById(R.id.tv_7);
			holder.cell8 = (TextView) convertView.findViewById(R.id.tv_8);
			holder.cell9 = (TextView) convertView.findViewById(R.id.tv_9);
			holder.cell10 = (TextView) convertView.findViewById(R.id.tv_10);
			holder.cell11 = (TextView) convertView.findViewById(R.id.tv_11);
			holder.cell12 = (TextView) convertView.findViewById(R.id.tv_12);
			convertView.setTag(holder);
		} else {
			holder = (HoldTotalViewHolder) convertView.getTag();
		}

		// Set before the branches so the fourth cell starts from white, whatever color a recycled
		// view carried.
		holder.cell4
				.setTextColor(context.getResources().getColor(R.color.white));

		// For position 1 the fields come from indexes 12 to 23; index 3 of each record is filled
		// separately below.
		holder.cell1.setText(values.get(0 + position * 12));
		holder.cell2.setText(values.get(1 + position * 12));
		holder.cell3.setText(values.get(2 + position * 12));

		holder.cell5.setText(values.get(4 + position * 12));
		holder.cell6.setText(values.get(5 + position * 12));
		holder.cell7.setText(values.get(6 + position * 12));
		holder.cell8.setText(values.get(7 + position * 12));
		holder.cell9.setText(values.get(8 + position * 12));
		holder.cell10.setText(values.get(9 + position * 12));
		holder.cell11.setText(values.get(10 + position * 12));
		holder.cell12.setText(values.get(11 + position * 12));

		// 第4项按盈亏正负显示红绿色
		double result = Double.parseDouble(values.get(position * 12 + 3));
		// Each branch sets both color and text of the fourth cell; text that parseDouble cannot
		// read throws NumberFormatException before any branch runs.
		if (result < 0) {
			holder.cell4
					.setTextColor(context.getResources().getColor(
							R.color.yingkui_green));
			holder.cell4.setText(values.get(position * 12 + 3));
		} else if (result > 0) {
			holder.cell4.setTextColor(context.getResources().getColor(
					R.color.yingkui_red));
			holder.cell4.setText(values.get(position * 12 + 3));
		} else if (result == 0) {
			holder.cell4
					.setTextColor(context.getResources().getColor(R.color.white));
			holder.cell4.setText(values.get(position * 12 + 3));
		}

		return convertView;
	}

	class HoldTotalViewHolder {
		TextView cell1;
		TextView cell2;
		TextView cell3;
		TextView cell4;
		TextView cell5;
		TextView cell6;
		TextView cell7;
		TextView cell8;
		TextView cell9;
		TextView cell10;
		TextView cell11;
		TextView cell12;
	}

}
