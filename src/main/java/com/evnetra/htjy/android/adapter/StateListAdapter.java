/*
 * Binds string rows to capitalstateform_item views with three TextViews, reusing recycled views
 * through a ViewHolder kept in each view's tag. Only entries 0, 8 and 1 of a row are shown, so
 * every row needs at least nine entries. The constructor turns a null list into an empty one;
 * setData with null keeps the old list but still refreshes.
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

public class StateListAdapter extends BaseAdapter {
	private ArrayList<ArrayList<String>> data;
	private LayoutInflater inflater;

	class ViewHolder {
		TextView column1;
		TextView column2;
		TextView column3;
	}

	public StateListAdapter(Context ctx, ArrayList<ArrayList<String>> d) {
		if (d != null) {
			this.data = d;
		} else {
			this.data = new ArrayList<ArrayList<String>>();
		}
		inflater = LayoutInflater.from(ctx);
	}

	public void setData(ArrayList<ArrayList<String>> d) {
		if (d != null) {
			this.data = d;
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder;
		View itemView = arg1;
		if (itemView == null) {
			holder = new ViewHolder();
			itemView = inflater.inflate(R.layout.capitalstateform_item, null);

			// Assignment order is irrelevant here: column2 always reads tv_4 and column3 reads
			// tv_6.
			holder.column1 = (TextView) itemView.findViewById(R.id.tv_2);
			holder.column3 = (TextView) itemView.findViewById(R.id.tv_6);
			holder.column2 = (TextView) itemView.findViewById(R.id.tv_4);
			itemView.setTag(holder);
		} else {
			holder = (ViewHolder) itemView.getTag();
		}
		ArrayList<String> oneRowData = data.get(arg0);
		// For a row "r0".."r8" the three columns show r0, r8 and r1.
		holder.column1.setText(oneRowData.get(0));
		holder.column2.setText(oneRowData.get(8));
		holder.column3.setText((oneRowData.get(1)));

		return itemView;
	}
}
