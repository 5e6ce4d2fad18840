/*
 * List adapter that shows function names one per row, painting the row at selectedPosition blue
 * and all others white. Callers swap the list with setEntries and set the highlight with
 * setSelectedPosition, then call notifyDataSetChanged themselves, because neither setter redraws.
 */
package com.evnetra.htjy.android.zdygs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.List;

public class FunctionAdapter extends BaseAdapter{

	private LayoutInflater inflater ;
	/**
	 * -1 matches no position, so no row is highlighted.
	 */
	int selectedPosition = -1;
	
	List<com.a.a.d.c> entries;
	
	public FunctionAdapter(Context context,List<com.a.a.d.c> entries){
		this.entries = entries;
		inflater = LayoutInflater.from(context);
	}
	
	public void setEntries(List<com.a.a.d.c> entries) {
			// Keeps the caller's list by reference; the next redraw shows whatever that list then
			// holds.
			this.entries = entries;
	}
	
	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	public com.a.a.d.c getEntry(int position){
		return entries.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Ids are just positions, so the same function gets a different id once the list is
		// filtered.
		return position;
	}
	
	public void setSelectedPosition(int selectedPosition){
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
 		   convertView = inflater.inflate(R.layout.zdygs_insertfuntion_spinner_item, null);
 	   }
 	   TextView tv1 = (TextView)convertView.findViewById(R.id.tv_1);
 	   tv1.setText(entries.get(position).b());
 	   // Both branches set a background because a recycled view may still carry blue from the row
 	   // it showed before.
 	   if(position == selectedPosition)
 		   convertView.setBackgroundResource(R.color.blue);
 	   else
 		   convertView.setBackgroundResource(R.color.white);
 	   return convertView;
	}
}
