/*
 * Shows rows of string columns from a bank query, recycling row views through a tagged holder.
 * setRows swaps the data and refreshes the list, and a null list is treated as empty.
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

public class BankQueryAdapter extends BaseAdapter {
	private ArrayList<ArrayList<String>> rows;
	private LayoutInflater inflater;

	public BankQueryAdapter(Context context, ArrayList<ArrayList<String>> rows) {
		super();
		if(rows!=null){
			this.rows=rows;
		}else{
			this.rows=new ArrayList<ArrayList<String>>();
		}
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * A null list is replaced by an empty one, so the list clears rather than keeping stale rows.
	 */
	public void setRows(ArrayList<ArrayList<String>> rows){
		if(rows!=null){
			this.rows=rows;
		}else{
			this.rows=new ArrayList<ArrayList<String>>();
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
		BankQueryHolder holder;
		// The four views are looked up only when a row is first inflated; recycled views bring
		// their holder back through the tag.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.bankqueryde_item_ny, null);
			holder=new BankQueryHolder();
			holder.nameText=(TextView)convertView.findViewById(R.id.tv_1);
			holder.codeText=(TextView)convertView.findViewById(R.id.tv_2);
			holder.balanceText=(TextView)convertView.findViewById(R.id.tv_3);
			holder.dateText=(TextView)convertView.findViewById(R.id.tv_5);
			convertView.setTag(holder);
		}else{
			holder=(BankQueryHolder)convertView.getTag();
		}
		// Each row needs at least six columns; columns 1 is never shown.
		ArrayList<String> row=rows.get(position);
		holder.nameText.setText(row.get(0));
		holder.codeText.setText(row.get(2));
		holder.balanceText.setText(row.get(4));
		// The date field joins column 5 and column 3 with a space, so ["A","x","B","t","100","d"]
		// shows "d t".
		holder.dateText.setText(row.get(5)+" "+row.get(3));
		return convertView;
	}

	class BankQueryHolder{
		TextView nameText;
		TextView codeText;
		TextView balanceText;
		TextView dateText;
	}

}
