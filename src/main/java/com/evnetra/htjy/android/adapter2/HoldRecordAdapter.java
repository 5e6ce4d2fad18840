/*
 * Binds a list of string rows into the capitalhold_item_ny layout, showing seven fixed columns of
 * each row. The row list is kept by reference, so getCount, getItem and getView read whatever the
 * caller's list holds at draw time. setData swaps the list and triggers a redraw.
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

public class HoldRecordAdapter extends BaseAdapter {

	/**
	 * Never null after construction, because a null argument is replaced by an empty list.
	 */
	private ArrayList<ArrayList<String>> data = null;

	private LayoutInflater inflater = null;

	public HoldRecordAdapter(Context context, ArrayList<ArrayList<String>> data2) {
		if (data2 != null) {
			data = data2;
		} else {
			data = new ArrayList<ArrayList<String>>();
		}
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null argument keeps the current list, but notifyDataSetChanged still runs, so the view
	 * redraws the old rows.
	 */
	public void setData(ArrayList<ArrayList<String>> data2) {
		if (data2 != null) {
			data = data2;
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

		CapitalHoldHolder holder = null;
		if (convertView == null) {
			holder = new CapitalHoldHolder();
			convertView = inflater.inflate(R.layout.capitalhold_item_ny, null);
			holder.text1 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.text2 = (TextView) convertView.findViewById(R.id.tv_4);
			holder.text3 = (TextView) convertView.findViewById(R.id.tv_6);
			holder.text4 = (TextView) convertView.findViewById(R.id.tv_8);
			holder.text5 = (TextView) convertView.findViewById(R.id.tv_10);
			holder.text6 = (TextView) convertView.findViewById(R.id.tv_12);
			holder.text7 = (TextView) convertView.findViewById(R.id.tv_15);
			// The holder is cached in the view tag so recycled rows skip the seven lookups; any
			// recycled view must have been built here, or the cast below fails.
			convertView.setTag(holder);
		} else {
			holder = (CapitalHoldHolder) convertView.getTag();
		}
		// Each row needs at least 12 entries because index 11 is read; for example, tv_4 shows
		// entry 8 and tv_15 shows entry 11.
		ArrayList<String> info = data.get(position);
		holder.text1.setText(info.get(0));
		holder.text2.setText(info.get(8));
		holder.text3.setText(info.get(1));
		// The selected state lets these TextViews run marquee scrolling if their layout asks for
		// marquee ellipsizing.
		holder.text3.setSelected(true);
		holder.text2.setSelected(true);
		holder.text4.setText(info.get(3));
		holder.text5.setText(info.get(2));
		holder.text6.setText(info.get(6));
		holder.text7.setText(info.get(11));
		return convertView;
	}

	class CapitalHoldHolder {
		TextView text1;
		TextView text2;
		TextView text3;
		TextView text4;
		TextView text5;
		TextView text6;
		TextView text7;

	}
}
