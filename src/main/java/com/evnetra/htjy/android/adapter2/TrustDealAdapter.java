/*
 * Lists deal rows, where each row is an ArrayList of string fields, and shows seven chosen fields
 * in seven cells. Rows reuse a view holder stored in the view's tag. setRows stores the given list
 * and redraws, turning null into an empty list.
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

public class TrustDealAdapter extends BaseAdapter{

	private ArrayList<ArrayList<String>> rows;
	private LayoutInflater inflater;

	class TrustDealViewHolder {
		TextView cell1;
		TextView cell2;
		TextView cell3;
		TextView cell4;
		TextView cell5;
		TextView cell6;
		TextView cell7;
	}
	
	public TrustDealAdapter(Context context, ArrayList<ArrayList<String>> r) {
		// A null list becomes an empty one, giving zero rows.
		rows = r != null ? r : new ArrayList<ArrayList<String>>();
		inflater = LayoutInflater.from(context);
	}
	
	public void setRows(ArrayList<ArrayList<String>> r) {
		// The given list itself is kept, so the caller's later edits appear on the next redraw.
		rows = r != null ? r : new ArrayList<ArrayList<String>>();
		this.notifyDataSetChanged();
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
		TrustDealViewHolder holder;
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.querytrustde_item_ny, null);
			holder = new TrustDealViewHolder();
			
			holder.cell1  = (TextView) convertView.findViewById(R.id.tv_1);
			holder.cell2  = (TextView) convertView.findViewById(R.id.tv_2);
			holder.cell3  = (TextView) convertView.findViewById(R.id.tv_3);
			holder.cell4  = (TextView) convertView.findViewById(R.id.tv_4);
			holder.cell5  = (TextView) convertView.findViewById(R.id.tv_5);
			holder.cell6  = (TextView) convertView.findViewById(R.id.tv_6);
			holder.cell7  = (TextView) convertView.findViewById(R.id.tv_7);
			convertView.setTag(holder);
		} else {
			holder =(TrustDealViewHolder) convertView.getTag();
		}
		// Each row needs at least 12 entries because index 11 is read. The cells take indices 0,
		// 1, 3, 11, 2, 10 and 9 in that order, and indices 4 to 8 are not shown.
		ArrayList<String> row = rows.get(position);
		holder.cell1.setText(row.get(0));
		holder.cell2.setText(row.get(1));
		holder.cell3.setText(row.get(3));
		holder.cell4.setText(row.get(11));
		holder.cell5.setText(row.get(2));
		holder.cell6.setText(row.get(10));
		holder.cell7.setText(row.get(9));
		return convertView;
	}

	
	
}
