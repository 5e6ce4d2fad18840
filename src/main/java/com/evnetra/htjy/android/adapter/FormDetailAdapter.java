/*
 * Lists label/value rows from an array and a parallel list, inflating a new
 * stuff_info_list_item_nodivider row for every position. The array text goes on the left and the
 * list text on the right. Null inputs become empty.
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

public class FormDetailAdapter extends BaseAdapter
{
	private String[] values;
	/**
	 * Must hold at least values.length entries, because getView reads it by the same position.
	 */
	private ArrayList<String> labels;
	private LayoutInflater inflater;

	public FormDetailAdapter(Context context, String[] values, ArrayList<String> labels)
	{
		if (values != null)
		{
			this.values = values;
		}
		else
		{
			this.values = new String[0];
		}
		if (labels != null)
		{
			this.labels = labels;
		}
		else
		{
			this.labels = new ArrayList<String>();
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		return values.length;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns a newly built row View rather than data.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Every bind inflates a new row, since convertView is never reused.
		View view = inflater.inflate(R.layout.stuff_info_list_item_nodivider, null);
		TextView attribute = (TextView) view.findViewById(R.id.tvAttribute);
		TextView content = (TextView) view
				.findViewById(R.id.tvContent);

		attribute.setText(values[position]);
		content.setText(labels.get(position));
		return view;
	}
}
