/*
 * Shows one capitaldrop_item row for each record of strings, mapping five record entries to five
 * TextViews in a fixed order. setGroups swaps in new records and refreshes the list, keeping the
 * current ones when given null. The constructor turns null into an empty list.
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

public class DropListAdapter extends BaseAdapter
{
	/**
	 * Each inner list needs at least 7 entries. Indexes 0, 1, 2, 3 and 6 are read; 4 and 5 are
	 * not.
	 */
	private ArrayList<ArrayList<String>> groups;
	private LayoutInflater inflater;

	public DropListAdapter(Context context, ArrayList<ArrayList<String>> groups)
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
		CapitalDropHolder holder;
        if (convertView == null)
        {
			holder = new CapitalDropHolder();
            convertView = inflater.inflate(R.layout.capitaldrop_item, null);
			// The holder caches the five value views once per inflated row, so recycled rows skip
			// findViewById.
			holder.column1View = (TextView) convertView.findViewById(R.id.tv_2);
			holder.column2View = (TextView) convertView.findViewById(R.id.tv_6);
			holder.column3View = (TextView) convertView.findViewById(R.id.tv_8);
			holder.column4View = (TextView) convertView.findViewById(R.id.tv_10);
			holder.column5View = (TextView) convertView.findViewById(R.id.tv_12);
			convertView.setTag(holder);
        }
        else
        {
			holder = (CapitalDropHolder) convertView.getTag();
        }

		ArrayList<String> group = groups.get(position);
		holder.column1View.setText(group.get(0));
		// Record entries 0, 1, 3, 2 and 6 fill columns 1 to 5 in that order.
		holder.column2View.setText(group.get(1));
		holder.column3View.setText(group.get(3));
		// A TextView set to marquee ellipsizing only scrolls while it is selected; only column 2
		// gets that state.
		holder.column2View.setSelected(true);
		holder.column4View.setText(group.get(2));
		holder.column5View.setText(group.get(6));
        return convertView;
    }

	class CapitalDropHolder
	{
		TextView column1View;
		TextView column2View;
		TextView column3View;
		TextView column4View;
		TextView column5View;
	}
}
