/*
 * Binds string rows into the capitalstateform_item_ny layout, showing three columns per row. It
 * uses the same index-to-view mapping as HoldRecordAdapter for those three fields. The list is
 * held by reference and can be replaced through setData, which also triggers a redraw.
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

public class StateAdapter extends BaseAdapter {

	/**
	 * Never null after construction, because a null argument becomes an empty list.
	 */
	private ArrayList<ArrayList<String>> data = null;

	private LayoutInflater inflater = null;

	public StateAdapter(Context context, ArrayList<ArrayList<String>> data2) {
		if (data2 != null) {
			data = data2;
		} else {
			data = new ArrayList<ArrayList<String>>();
		}
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null argument keeps the current rows, and the redraw still happens.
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
		CapitalStateHolder holder = null;
		if (convertView == null) {
			holder = new CapitalStateHolder();
			convertView = inflater.inflate(R.layout.capitalstateform_item_ny, null);
			holder.text1 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.text3 = (TextView) convertView.findViewById(R.id.tv_6);
			holder.text2 = (TextView) convertView.findViewById(R.id.tv_4);
			// A recycled view must carry this holder in its tag, since the else branch casts the
			// tag back without checking it.
			convertView.setTag(holder);
		} else {
			holder = (CapitalStateHolder) convertView.getTag();
		}
		// Rows need at least 9 entries, because index 8 is read: tv_2 shows entry 0, tv_4 entry 8
		// and tv_6 entry 1.
		ArrayList<String> moneyInfo = data.get(position);
		holder.text1.setText(moneyInfo.get(0));
		holder.text2.setText(moneyInfo.get(8));
		holder.text3.setText(moneyInfo.get(1));
		return convertView;
	}

	class CapitalStateHolder {
		TextView text1;
		TextView text2;
		TextView text3;
	}
}
