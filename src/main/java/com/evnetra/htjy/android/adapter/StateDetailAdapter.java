/*
 * Lists label/value rows from an array and a parallel list. A new stuff_info_list_item row is
 * inflated for every position, with the array text on the left and the list text on the right.
 * Null inputs become empty, giving an empty list.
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

public class StateDetailAdapter extends BaseAdapter
{

	private String[] values;
	/**
	 * Must hold at least values.length entries, because getView indexes it by the same position.
	 */
	private ArrayList<String> labels;
	private LayoutInflater inflater;
	/**
	 * A resource string read once in the constructor and checked for as a substring of each row's
	 * array text.
	 */
	private String yingkuiText;
	public StateDetailAdapter(Context context, String[] values, ArrayList<String> labels)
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
		yingkuiText = context.getResources().getString(R.string.yingkui);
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
		// convertView is ignored, so every bind inflates a fresh row.
		View view = inflater.inflate(R.layout.stuff_info_list_item, null);
		TextView attribute = (TextView) view.findViewById(R.id.tvAttribute);
		TextView content = (TextView) view
				.findViewById(R.id.tvContent);
		
		attribute.setText(values[position]);
		if (values[position].contains(yingkuiText))
		{
			content.setText(labels.get(position));
		}
		else
		{
			content.setText(labels.get(position));
		}
		return view;
	}

}
