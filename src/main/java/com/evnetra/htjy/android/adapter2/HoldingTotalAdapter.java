/*
 * Builds summary rows from one flat list of strings, where each block of twelve consecutive
 * entries makes one row and entry k of a block goes into cell k+1. Rows reuse a view holder kept
 * in the view's tag. The fourth entry of each block is treated as profit and colored by its sign.
 * The other eleven entries are shown unchanged.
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

public class HoldingTotalAdapter extends BaseAdapter {

	private ArrayList<String> items;
	private Context context;
	private LayoutInflater inflater;

	class HoldingTotalViewHolder {
		TextView cell1;
		TextView cell2;
		TextView cell3;
		TextView profitView;
		TextView cell5;
		TextView cell6;
		TextView cell7;
		TextView cell8;
		TextView cell9;
		TextView cell10;
		TextView cell11;
		TextView cell12;
	}

	public HoldingTotalAdapter(Context c, ArrayList<String> list) {
		// A null list becomes an empty one, giving zero rows.
		items = list != null ? list : new ArrayList<String>();
		context = c;
		inflater = LayoutInflater.from(c);
	}

	// each row takes 12 consecutive strings of the flat list
	@Override
	public int getCount() {
		// Integer division drops a trailing partial block. For example, 30 entries give 2 rows,
		// and the last 6 entries are never shown.
		return items.size() / 12;
	}

	@Override
	public Object getItem(int position) {
		// Returns a view of the list for indices 12*position to 12*position+11. For example,
		// position 2 covers indices 24 to 35.
		return items.subList(position * 12, position * 12 + 12);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldingTotalViewHolder holder;
		if (convertView == null) {
			holder = new HoldingTotalViewHolder();
			convertView = inflater.inflate(R.layout.queryholdtotal_item_ny, null);

			holder.cell1 = (TextView) convertView.findViewById(R.id.tv_1);
			holder.cell2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.cell3 = (TextView) convertView.findViewById(R.id.tv_3);
			holder.profitView = (TextView) convertView.findViewById(R.id.tv_4);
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
			holder = (HoldingTotalViewHolder) convertView.getTag();
		}

		// The color is reset first so a recycled row does not keep the previous row's sign color.
		holder.profitView.setTextColor(context.getResources().getColor(R.color.white_ny));
		// Index position*12 + k fills cell k+1. Offset 3 is skipped here and set in the profit
		// block below.
		holder.cell1.setText(items.get(position * 12 + 0));
		holder.cell2.setText(items.get(position * 12 + 1));
		holder.cell3.setText(items.get(position * 12 + 2));
		holder.cell5.setText(items.get(position * 12 + 4));
		holder.cell6.setText(items.get(position * 12 + 5));
		holder.cell7.setText(items.get(position * 12 + 6));
		holder.cell8.setText(items.get(position * 12 + 7));
		holder.cell9.setText(items.get(position * 12 + 8));
		holder.cell10.setText(items.get(position * 12 + 9));
		holder.cell11.setText(items.get(position * 12 + 10));
		holder.cell12.setText(items.get(position * 12 + 11));

		try {
			// Offset 3 of the block is the profit. For example, "-3.2" shows green, "5" shows red
			// and "0" shows in white_ny.
			double ying = Double.parseDouble(items.get(position * 12 + 3));
			if(ying < 0) {
				holder.profitView.setTextColor(context.getResources().getColor(R.color.yingkui_green_ny));
				holder.profitView.setText(items.get(position * 12 + 3));
			}
			else if(ying > 0) {
				holder.profitView.setTextColor(context.getResources().getColor(R.color.yingkui_red_ny));
				holder.profitView.setText(items.get(position * 12 + 3));
			}
			else if (ying == 0){
				holder.profitView.setTextColor(context.getResources().getColor(R.color.white_ny));
				holder.profitView.setText(items.get(position * 12 + 3));
			}
		} catch (NumberFormatException e) {
			// Non-numeric profit text is still shown as it is, in the neutral color.
			e.printStackTrace();
			holder.profitView.setTextColor(context.getResources().getColor(R.color.white_ny));
			holder.profitView.setText(items.get(position * 12 + 3));
		}

		return convertView;
	}

}
