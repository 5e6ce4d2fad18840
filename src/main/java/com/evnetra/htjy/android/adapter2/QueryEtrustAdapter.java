/*
 * Binds string rows into the queryetrust_item_ny layout, showing six columns in a fixed index
 * order. The list is held by reference, and setData replaces it, with null meaning an empty list,
 * before triggering a redraw. Views are recycled through a holder kept in the view tag.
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

public class QueryEtrustAdapter extends BaseAdapter {

	/**
	 * Never null after construction or setData, because both turn a null argument into an empty
	 * list.
	 */
	private ArrayList<ArrayList<String>> data = null;

	private LayoutInflater inflater = null;

	public QueryEtrustAdapter(Context context, ArrayList<ArrayList<String>> data2) {
		if (data2 != null) {
			data = data2;
		} else {
			data = new ArrayList<ArrayList<String>>();
		}
		inflater = LayoutInflater.from(context);
	}

	public void setData(ArrayList<ArrayList<String>> data2) {
		if (data2 != null) {
			data = data2;
		} else {
			data = new ArrayList<ArrayList<String>>();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QueryEtrustHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.queryetrust_item_ny, null);
			holder = new QueryEtrustHolder();
			holder.text1 = (TextView) convertView.findViewById(R.id.tv_1);
			holder.text2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.text3 = (TextView) convertView.findViewById(R.id.tv_3);
			holder.text4 = (TextView) convertView.findViewById(R.id.tv_4);
			holder.text5 = (TextView) convertView.findViewById(R.id.tv_5);
			holder.text6 = (TextView) convertView.findViewById(R.id.tv_6);
			// Later recycles cast this tag back without checking it, so every recycled view must
			// come from this branch.
			convertView.setTag(holder);
		} else {
			holder = (QueryEtrustHolder) convertView.getTag();
		}
		// Rows need at least 10 entries, because index 9 is read. The mapping is tv_1←0, tv_2←9,
		// tv_3←1, tv_4←3, tv_5←2 and tv_6←4.
		ArrayList<String> row = data.get(position);
		// 以下按照顺序排列
		holder.text1.setText(row.get(0));
		holder.text2.setText(row.get(9));
		holder.text3.setText(row.get(1));
		holder.text4.setText(row.get(3));
		holder.text5.setText(row.get(2));
		holder.text6.setText(row.get(4));
		return convertView;
	}

	class QueryEtrustHolder {
		TextView text1;
		TextView text2;
		TextView text3;
		TextView text4;
		TextView text5;
		TextView text6;
	}
}
