/*
 * Shows one capitalflowform_item row for each record as four caption/value pairs. The fixed
 * captions "单号:", "类型:", "变动金额:" and "变动后金额:" are paired with record entries 0 to 3 in order.
 * setGroups swaps in new records and refreshes the list, keeping the current ones when given null.
 * The constructor turns null into an empty list.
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

public class FlowListAdapter extends BaseAdapter
{
	/**
	 * Each inner list needs at least 4 entries; indexes 0 to 3 are read.
	 */
	private ArrayList<ArrayList<String>> groups;
	private LayoutInflater inflater;

	public FlowListAdapter(Context context, ArrayList<ArrayList<String>> groups)
	{
		if (groups != null)
		{
			this.groups = groups;
		}
		else
		{
			this.groups = new ArrayList<ArrayList<String>>();
		}
		inflater = LayoutInflater.from(context);
	}

	public void setGroups(ArrayList<ArrayList<String>> groups)
	{
		if (groups != null)
		{
			this.groups = groups;
		}
		// Runs even for a null argument, redrawing the unchanged records.
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return groups.size();
	}

	@Override
	public Object getItem(int position)
	{
		return groups.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CapitalFlowHolder holder;
        if (convertView == null)
        {
			holder = new CapitalFlowHolder();
            convertView = inflater.inflate(R.layout.capitalflowform_item, null);
			// Eight views alternate between caption and value, and the holder caches them once per
			// inflated row.
			holder.column1View = (TextView) convertView.findViewById(R.id.tv_1);
			holder.column2View = (TextView) convertView.findViewById(R.id.tv_2);
			holder.column3View = (TextView) convertView.findViewById(R.id.tv_5);
			holder.column4View = (TextView) convertView.findViewById(R.id.tv_6);
			holder.column5View = (TextView) convertView.findViewById(R.id.tv_7);
			holder.column6View = (TextView) convertView.findViewById(R.id.tv_8);
			holder.column7View = (TextView) convertView.findViewById(R.id.tv_9);
			holder.column8View = (TextView) convertView.findViewById(R.id.tv_10);
			convertView.setTag(holder);
        }
        else
        {
			holder = (CapitalFlowHolder) convertView.getTag();
        }

		ArrayList<String> group = groups.get(position);
		// The captions are constant but are written on every bind together with the values.
		holder.column1View.setText("单号:");
		holder.column2View.setText(group.get(0));
		holder.column3View.setText("类型:");
		holder.column4View.setText(group.get(1));
		holder.column5View.setText("变动金额:");
		holder.column6View.setText(group.get(2));
		// A TextView set to marquee ellipsizing only scrolls while it is selected; this state is
		// set on the views showing entries 2 and 1.
		holder.column6View.setSelected(true);
		holder.column4View.setSelected(true);
		holder.column7View.setText("变动后金额:");
		holder.column8View.setText(group.get(3));
        return convertView;
    }

	class CapitalFlowHolder
	{
		TextView column1View;
		TextView column2View;
		TextView column3View;
		TextView column4View;
		TextView column5View;
		TextView column6View;
		TextView column7View;
		TextView column8View;
	}
}
