/*
 * Shows one bankqueryde_item row for each record, where a record is a list of strings read by
 * fixed index. Replacing the records through setGroups refreshes the list. Passing null to
 * setGroups or the constructor gives an empty list, so the rows disappear.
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

public class BankQueryAdapter extends BaseAdapter
{
	/**
	 * Each inner list needs at least 6 entries. Indexes 0, 2, 3, 4 and 5 are shown; index 1 is not
	 * read.
	 */
	private ArrayList<ArrayList<String>> groups;
	private LayoutInflater inflater;

	public BankQueryAdapter(Context context, ArrayList<ArrayList<String>> groups)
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
		else
		{
			this.groups = new ArrayList<ArrayList<String>>();
		}
		// Makes the attached list query the count and rows again.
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
		BankQueryHolder holder;

		if (convertView == null)
		{
			// All rows share one layout, so every recycled view carries a BankQueryHolder in its
			// tag.
			convertView = inflater.inflate(R.layout.bankqueryde_item, null);
			holder = new BankQueryHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_1);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_2);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_3);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv_5);
			convertView.setTag(holder);
        }
        else
        {
			holder = (BankQueryHolder) convertView.getTag();
        }

		ArrayList<String> group = groups.get(position);
		holder.titleView.setText(group.get(0));
		holder.subtitleView.setText(group.get(2));
		holder.timeView.setText(group.get(4));
		// The left operand is a String, so the char is appended as text; for example, "12" + ' ' +
		// "x" gives "12 x".
		holder.amountView.setText(group.get(5) + ' ' + group.get(3));
        return convertView;
    }

	class BankQueryHolder
	{
		TextView titleView;
		TextView subtitleView;
		TextView timeView;
		TextView amountView;
	}
}
