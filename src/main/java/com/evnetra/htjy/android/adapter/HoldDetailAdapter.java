/*
 * Treats a flat list of strings as records of 14 consecutive fields and shows one record per item
 * inflated from queryholddetail_item. getCount divides the list size by 14, and getView copies
 * fields position*14 through position*14+13 into fourteen TextViews kept in a tag holder. The
 * fourth field is also parsed as a number to pick its color: green below zero, red above, white at
 * zero. setValues swaps the list and asks the list view to redraw.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;

/**
 * 持仓明细 adapter
 * 
 */
public class HoldDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Flat field list, never null after the constructor or setValues.
	 */
	private ArrayList<String> values;
	/**
	 * Kept only to look up color resources in getView.
	 */
	private Context context;

	public HoldDetailAdapter(Context context, ArrayList<String> values) {
		this.context = context;
		if (values != null)
			this.values = values;
		else
			this.values = new ArrayList<String>();

		inflater = LayoutInflater.from(context);

	}

	/**
	 * Stores the caller's list by reference; null becomes an empty list and so zero items.
	 */
	public void setValues(ArrayList<String> values) {
		if (values != null)
			this.values = values;
		else
			this.values = new ArrayList<String>();
		notifyDataSetChanged();
	}

	/**
	 * Integer division drops a trailing partial record: 30 fields give 2 items and fields 28 and
	 * 29 are not shown.
	 */
	@Override
	public int getCount() {
		// 每条记录占14项
		return values.size() / 14;
	}

	@Override
	public Object getItem(int position) {

		return new ArrayList<String>(values.subList(position * 14, position * 14 + 14));
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldDetailViewHolder holder;
		if (convertView == null) {
			holder = new HoldDetailViewHolder();
			convertView = inflater.inflate(R.layout.queryholddetail_item, null);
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
			holder.cell13 = (TextView) convertView.findViewById(R.id.tv_13);
			holder.cell14 = (TextView) convertView.findViewById(R.id.tv_14);
			convertView.setTag(holder);
		} else {
			holder = (HoldDetailViewHolder) convertView.getTag();
		}
		// For position 2 the fields come from indexes 28 to 41.
		holder.cell1.setText(values.get(position * 14 + 0));
		holder.cell2.setText(values.get(position * 14 + 1));
		holder.cell3.setText(values.get(position * 14 + 2));

		// 第4项按盈亏正负显示红绿色
		holder.cell4
				.setTextColor(context.getResources().getColor(R.color.white));
		// The white set just above clears any red or green left on a recycled view, and stays when
		// the value is zero; text that parseDouble cannot read throws NumberFormatException out of
		// getView.
		double result = Double.parseDouble(values.get(position * 14 + 3));
		if (result < 0) {
			holder.cell4
					.setTextColor(context.getResources().getColor(
							R.color.yingkui_green));
		} else if (result > 0) {
			holder.cell4.setTextColor(context.getResources().getColor(
					R.color.yingkui_red));
		}
		// The color follows the raw string, while the text shown is the formatMoney result of that
		// same field.
		holder.cell4.setText(DialogUtil.formatDecimal((values
				.get(position * 14 + 3))));

		holder.cell5.setText(values.get(position * 14 + 4));
		holder.cell6.setText(values.get(position * 14 + 5));
		holder.cell7.setText(values.get(position * 14 + 6));
		holder.cell8.setText(values.get(position * 14 + 7));
		holder.cell9.setText(values.get(position * 14 + 8));
		holder.cell10.setText(values.get(position * 14 + 9));
		holder.cell11.setText(values.get(position * 14 + 10));
		holder.cell12.setText(values.get(position * 14 + 11));
		holder.cell13.setText(values.get(position * 14 + 12));
		holder.cell14.setText(values.get(position * 14 + 13));

		return convertView;
	}

	/**
	 * Holds the fourteen TextViews so a recycled view skips findViewById.
	 */
	class HoldDetailViewHolder {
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
		TextView cell13;
		TextView cell14;
	}

}
