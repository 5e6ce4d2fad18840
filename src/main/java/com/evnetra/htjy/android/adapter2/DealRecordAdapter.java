/*
 * Shows deal records as rows of string columns, recycling row views through a tagged holder.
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

public class DealRecordAdapter extends BaseAdapter {
	private ArrayList<ArrayList<String>> rows;
	private LayoutInflater inflater;

	public DealRecordAdapter(Context context, ArrayList<ArrayList<String>> rowList) {
		super();
		if(rowList!=null){
			this.rows=rowList;
		}else{
			this.rows=new ArrayList<ArrayList<String>>();
		}
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list is ignored and the previous rows are kept, but the list is still told to
	 * refresh.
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
		CapitalDealHolder holder;
		// The six views are looked up only when a row is first inflated; a recycled view brings
		// its holder back through the tag.
		if(convertView==null){
			holder=new CapitalDealHolder();
			convertView=inflater.inflate(R.layout.capitaldeal_item_ny, null);
			holder.dateText=(TextView)convertView.findViewById(R.id.tv_2);
			holder.titleText=(TextView)convertView.findViewById(R.id.tv_4);
			holder.codeText=(TextView)convertView.findViewById(R.id.tv_6);
			holder.amountText=(TextView)convertView.findViewById(R.id.tv_8);
			holder.balanceText=(TextView)convertView.findViewById(R.id.tv_10);
			holder.typeText=(TextView)convertView.findViewById(R.id.tv_12);
			convertView.setTag(holder);
		}else{
			holder=(CapitalDealHolder)convertView.getTag();
		}
		// Each row needs at least six columns, indices 0 to 5. They are placed out of order:
		// column 5 goes to the title, 1 to the code, 3 to the amount, 2 to the balance and 4 to
		// the type.
		ArrayList<String> row=rows.get(position);
		holder.dateText.setText(row.get(0));
		holder.titleText.setText(row.get(5));
		// Marking the title and code selected is what lets a TextView with marquee ellipsizing
		// scroll, if the layout sets it.
		holder.titleText.setSelected(true);
		holder.codeText.setSelected(true);
		holder.codeText.setText(row.get(1));
		holder.amountText.setText(row.get(3));
		holder.balanceText.setText(row.get(2));
		holder.typeText.setText(row.get(4));
		return convertView;
	}

	class CapitalDealHolder{
		TextView dateText;
		TextView titleText;
		TextView codeText;
		TextView amountText;
		TextView balanceText;
		TextView typeText;
	}

}
