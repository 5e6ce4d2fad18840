/*
 * Shows one capitaldeal_item row for each record of strings, mapping six record entries to six
 * TextViews in a fixed, non-sequential order. setGroups swaps in new records and refreshes the
 * list. Unlike the constructor, setGroups keeps the current records when given null.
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

public class CapitalDealAdapter extends BaseAdapter
{
	/**
	 * Each inner list needs at least 6 entries, at indexes 0 to 5.
	 */
	private ArrayList<ArrayList<String>> groups;
	private LayoutInflater inflater;

	public CapitalDealAdapter(Context context, ArrayList<ArrayList<String>> groups)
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
		// Called even when groups is null, in which case the list redraws the unchanged records.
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
		CapitalDealHolder holder;
        if (convertView == null)
        {
			holder = new CapitalDealHolder();
            convertView = inflater.inflate(R.layout.capitaldeal_item, null);
			// The six value views are looked up once per inflated row and cached in the holder, so
			// rebinding skips findViewById.
			holder.column1View = (TextView) convertView.findViewById(R.id.tv_2);
			holder.column2View = (TextView) convertView.findViewById(R.id.tv_4);
			holder.column3View = (TextView) convertView.findViewById(R.id.tv_6);
			holder.column4View = (TextView) convertView.findViewById(R.id.tv_8);
			holder.column5View = (TextView) convertView.findViewById(R.id.tv_10);
			holder.column6View = (TextView) convertView.findViewById(R.id.tv_12);
			convertView.setTag(holder);
        }
        else
        {
			holder = (CapitalDealHolder) convertView.getTag();
        }

		ArrayList<String> group = groups.get(position);
		holder.column1View.setText(group.get(0));
		// Record entries 0, 5, 1, 3, 2 and 4 fill columns 1 to 6 in that order.
		holder.column2View.setText(group.get(5));
		// A TextView set to marquee ellipsizing only scrolls while it is selected; the selected
		// state is set again on every bind.
		holder.column2View.setSelected(true);
		holder.column3View.setSelected(true);
		holder.column3View.setText(group.get(1));
		holder.column4View.setText(group.get(3));
		holder.column5View.setText(group.get(2));
		holder.column6View.setText(group.get(4));
        return convertView;
    }

	class CapitalDealHolder
	{
		TextView column1View;
		TextView column2View;
		TextView column3View;
		TextView column4View;
		TextView column5View;
		TextView column6View;
	}
}
