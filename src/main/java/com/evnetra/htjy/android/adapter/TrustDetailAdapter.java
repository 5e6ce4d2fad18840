/*
 * Adapts a list of rows, each a list of strings, into list items inflated from querytrustde_item,
 * showing seven chosen columns of each row. The row list is never null after the constructor or
 * setRows, so getCount and getItem index it directly. getView keeps the found TextViews in a
 * holder stored as the view's tag, so a recycled view skips findViewById.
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

public class TrustDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * One inner list per item; each inner list needs at least twelve elements because getView
	 * reads index 11.
	 */
	private ArrayList<ArrayList<String>> rows;

	public TrustDetailAdapter(Context context, ArrayList<ArrayList<String>> rows) {
		super();
		if (rows != null)
			this.rows = rows;
		else
			this.rows = new ArrayList<ArrayList<String>>();

		inflater = LayoutInflater.from(context);

	}

	/**
	 * Stores the caller's list by reference and notifies the attached list so it asks for views
	 * again; null becomes an empty list, giving zero items.
	 */
	public void setRows(ArrayList<ArrayList<String>> rows) {
		if (rows != null)
			this.rows = rows;
		else
			this.rows = new ArrayList<ArrayList<String>>();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView already carries its holder in the tag, so the else branch only
		// casts it back.
		TrustDetailViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.querytrustde_item, null);
			holder = new TrustDetailViewHolder();
			holder.cell1 = (TextView) convertView
					.findViewById(R.id.tv_1);
			holder.cell2 = (TextView) convertView
					.findViewById(R.id.tv_2);
			holder.cell3 = (TextView) convertView
					.findViewById(R.id.tv_3);
			holder.cell4 = (TextView) convertView
					.findViewById(R.id.tv_4);
			holder.cell5 = (TextView) convertView
					.findViewById(R.id.tv_5);
			holder.cell6 = (TextView) convertView
					.findViewById(R.id.tv_6);
			holder.cell7 = (TextView) convertView
					.findViewById(R.id.tv_7);
			convertView.setTag(holder);
		} else {
			holder = (TrustDetailViewHolder) convertView.getTag();
		}
		// Columns are shown out of order: cell1 gets 0, cell2 gets 1, cell3 gets 3, cell4 gets 11,
		// cell5 gets 2, cell6 gets 10, cell7 gets 9; columns 4 to 8 are not shown.
		ArrayList<String> row=rows.get(position);
		holder.cell1.setText(row.get(0));
		holder.cell2.setText(row.get(1));
		holder.cell3.setText(row.get(3));
		holder.cell4.setText(row.get(11));
		holder.cell5.setText(row.get(2));
		holder.cell6.setText(row.get(10));
		holder.cell7.setText(row.get(9));
		return convertView;
	}

	/**
	 * Holds the seven TextViews so a recycled view skips findViewById.
	 */
	class TrustDetailViewHolder {
		TextView cell1;
		TextView cell2;
		TextView cell3;
		TextView cell4;
		TextView cell5;
		TextView cell6;
		TextView cell7;
	}

}
