/*
 * Shows two parallel arrays as attribute and value rows, one row per attribute. values[i] pairs
 * with attributes[i], so values must be at least as long as attributes. A value whose attribute
 * contains the profit/loss label is colored by its sign. setData swaps both arrays and redraws.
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

public class StuffInfoAdapter extends BaseAdapter{
	private String[] attributes;
	private String[] values;
	private LayoutInflater inflater;
	private Context context;
	
	public StuffInfoAdapter(Context context,String[] attributes,String[] values) {
		this.context = context;
		this.attributes = attributes;
		this.values = values;
		inflater = LayoutInflater.from(context);
	}
	
	public void setData(String[] attrs,String[] v){
		attributes = attrs;
		values = v;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// The row count comes from attributes alone, so each row index must also be valid in
		// values.
		return attributes.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns a newly built row view, not the data pair.
		return getView(position,null,null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null)
			view = inflater.inflate(R.layout.stuff_info_list_item_ny, null);
		TextView attr = (TextView) view.findViewById(R.id.tvAttribute);
		TextView val = (TextView) view.findViewById(R.id.tvContent);
		// The color is reset because a recycled row may still be colored from a profit row.
		val.setTextColor(context.getResources().getColor(R.color.white_ny));
		attr.setText(attributes[position]);
		// profit/loss rows are colored by sign
		if(attributes[position].contains("盈亏")){
			try {
				double num = Double.parseDouble(values[position]);
				// "-1" shows in green2_ny and "2" in Color.RED. Zero or unparseable text keeps
				// white_ny.
				if(num < 0)
					val.setTextColor(context.getResources().getColor(R.color.green2_ny));
				else if(num > 0)
					val.setTextColor(Color.RED);
			} catch (NumberFormatException e) {
			}
		}
		
		val.setText(values[position]);
		
		return view;
	}

}
