/*
 * Shows drop records as rows of string columns, recycling row views through a tagged holder.
 * setRows replaces the rows and refreshes the list.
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

public class DropRecordAdapter extends BaseAdapter {
	private ArrayList<ArrayList<String>> rows;
	private LayoutInflater inflater;

	public DropRecordAdapter(Context context, ArrayList<ArrayList<String>> rowList) {
		super();
		if(rowList!=null){
			this.rows=rowList;
		}else{
			this.rows=new ArrayList<ArrayList<String>>();
		}
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list keeps the previous rows, and the list is still refreshed.
	 */
	public void setRows(ArrayList<ArrayList<String>> rowList){
		if(rowList!=null){
			this.rows=rowList;
		}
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
		CapitalDropHolder holder;
		// Views are looked up once when a row is first inflated and reused through the tag
		// afterwards.
		if(convertView==null){
			holder=new CapitalDropHolder();
			convertView=inflater.inflate(R.layout.capitaldrop_item_ny, null);
			holder.dateText=(TextView)convertView.findViewById(R.id.tv_2);
			holder.nameText=(TextView)convertView.findViewById(R.id.tv_6);
			holder.amountText=(TextView)convertView.findViewById(R.id.tv_8);
			holder.balanceText=(TextView)convertView.findViewById(R.id.tv_10);
			holder.remarkText=(TextView)convertView.findViewById(R.id.tv_12);
			convertView.setTag(holder);
		}else{
			holder=(CapitalDropHolder)convertView.getTag();
		}
		// Each row needs at least seven columns, since index 6 is read. Columns 4 and 5 are not
		// displayed, and the amount and balance come from indices 3 and 2.
		ArrayList<String> row=rows.get(position);
		holder.dateText.setText(row.get(0));
		holder.nameText.setText(row.get(1));
		holder.amountText.setText(row.get(3));
		// Selecting the name view lets it scroll if the layout gives it marquee ellipsizing.
		holder.nameText.setSelected(true);
		holder.balanceText.setText(row.get(2));
		holder.remarkText.setText(row.get(6));
		return convertView;
	}

	class CapitalDropHolder{
		TextView dateText;
		TextView nameText;
		TextView amountText;
		TextView balanceText;
		TextView remarkText;
	}

}
