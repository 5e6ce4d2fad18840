/*
 * Binds string rows into the querydealde_item_ny layout, showing seven columns. The last column is
 * colored by its sign: green2_ny when negative, red when positive, and white_ny otherwise. setData
 * swaps the rows, with null meaning an empty list, and triggers a redraw; views are recycled
 * through a holder in the view tag.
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

public class QueryDealAdapter extends BaseAdapter {

	private ArrayList<ArrayList<String>> data = null;

	private LayoutInflater inflater = null;

	/**
	 * Kept so getView can resolve color resources on each bind.
	 */
	private Context context;

	public QueryDealAdapter(Context context, ArrayList<ArrayList<String>> data2) {
		if (data2 != null) {
			data = data2;
		} else {
			data = new ArrayList<ArrayList<String>>();
		}
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null argument clears the list rather than keeping the old rows.
	 */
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
		QueryDealHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.querydealde_item_ny, null);
			holder = new QueryDealHolder();
			holder.text1 = (TextView) convertView.findViewById(R.id.tv_1);
			holder.text2 = (TextView) convertView.findViewById(R.id.tv_2);
			holder.text3 = (TextView) convertView.findViewById(R.id.tv_3);
			holder.text4 = (TextView) convertView.findViewById(R.id.tv_4);
			holder.text5 = (TextView) convertView.findViewById(R.id.tv_5);
			holder.text6 = (TextView) convertView.findViewById(R.id.tv_6);
			holder.text7 = (TextView) convertView.findViewById(R.id.tv_7);
			convertView.setTag(holder);
		} else {
			holder = (QueryDealHolder) convertView.getTag();
		}
		// Rows need at least 10 entries, because index 9 is read; tv_4 shows entry 9 and tv_7
		// shows entry 5.
		ArrayList<String> row = data.get(position);
		// 以下按照顺序排列:
		holder.text1.setText(row.get(0));
		holder.text2.setText(row.get(1));
		holder.text3.setText(row.get(3));
		holder.text4.setText(row.get(9));
		holder.text5.setText(row.get(2));
		holder.text6.setText(row.get(4));
		holder.text7.setText(row.get(5));
		// 判断盈利
		holder.text7.setTextColor(context.getResources().getColor(R.color.white_ny));
		// The sign is read back from the text just set; an entry 5 that does not parse as a
		// number stays white. For example, "-12.5" turns green, "3" turns red, and
		// "0" stays white.
		Double val=0.0;
		try {
			val=Double.valueOf(holder.text7.getText().toString());
		} catch (NumberFormatException e) {
			// leave the default white color
		}
		if (val<0 ) {
			holder.text7.setTextColor(context.getResources().getColor(R.color.green2_ny));
		}
		if(val>0){
			holder.text7.setTextColor(Color.RED);
		}
		
		return convertView;
	}

	class QueryDealHolder {
		TextView text1;
		TextView text2;
		TextView text3;
		TextView text4;
		TextView text5;
		TextView text6;
		TextView text7;
	}
}
