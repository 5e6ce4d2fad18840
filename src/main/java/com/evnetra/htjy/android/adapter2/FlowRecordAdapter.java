/*
 * Shows capital flow records as rows of string columns, each with fixed captions beside four
 * values. Row views are recycled through a tagged holder, and setRows replaces the data and
 * refreshes the list.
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

public class FlowRecordAdapter extends BaseAdapter {
	private ArrayList<ArrayList<String>> rows;
	private LayoutInflater inflater;

	public FlowRecordAdapter(Context context, ArrayList<ArrayList<String>> rowList) {
		super();
		if(rowList!=null){
			this.rows=rowList;
		}else{
			this.rows=new ArrayList<ArrayList<String>>();
		}
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list is ignored and the old rows stay, but the list is still refreshed.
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
		CapitalFlowHolder holder;
		// The eight views are looked up once per inflated row and recovered from the tag when a
		// view is recycled.
		if(convertView==null){
			holder=new CapitalFlowHolder();
			convertView=inflater.inflate(R.layout.capitalflowform_item_ny, null);
			holder.orderNoLabel=(TextView)convertView.findViewById(R.id.tv_1);
			holder.orderNoText=(TextView)convertView.findViewById(R.id.tv_2);
			holder.typeLabel=(TextView)convertView.findViewById(R.id.tv_5);
			holder.typeText=(TextView)convertView.findViewById(R.id.tv_6);
            holder.changeLabel=(TextView)convertView.findViewById(R.id.tv_7);
			holder.changeAmountText=(TextView)convertView.findViewById(R.id.tv_8);
            holder.balanceLabel=(TextView)convertView.findViewById(R.id.tv_9);
			holder.balanceAmountText=(TextView)convertView.findViewById(R.id.tv_10);
			convertView.setTag(holder);
		}else{
			holder=(CapitalFlowHolder)convertView.getTag();
		}
		// Each row needs at least four columns: order number, type, change amount and amount after
		// change, at indices 0 to 3.
		ArrayList<String> row=rows.get(position);
		// The captions are rewritten on every bind, so a recycled view always shows the same
		// labels: order number, type, change amount, amount after change.
		holder.orderNoLabel.setText("单号:");
		holder.orderNoText.setText(row.get(0));
		holder.typeLabel.setText("类型:");
		holder.typeText.setText(row.get(1));
		holder.changeLabel.setText("变动金额:");
		holder.changeAmountText.setText(row.get(2));
		// Selecting the amount and type views lets them scroll if the layout gives them marquee
		// ellipsizing.
		holder.changeAmountText.setSelected(true);
		holder.typeText.setSelected(true);
		holder.balanceLabel.setText("变动后金额:");
		holder.balanceAmountText.setText(row.get(3));
		return convertView;
	}

	class CapitalFlowHolder{
		TextView orderNoLabel;
		TextView orderNoText;
        TextView typeLabel;
		TextView typeText;
		TextView changeLabel;
		TextView changeAmountText;
        TextView balanceLabel;
		TextView balanceAmountText;
	}

}
