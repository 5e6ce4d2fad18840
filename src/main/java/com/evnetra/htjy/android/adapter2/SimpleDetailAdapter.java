/*
 * Pairs each label in an array with the value at the same index and shows them as label/value
 * rows. Null inputs become empty, so the list then shows nothing.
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

public class SimpleDetailAdapter extends BaseAdapter {
	private String[] labels;
	private ArrayList<String> values;
	private LayoutInflater inflater;

	public SimpleDetailAdapter(Context context, String[] labels, ArrayList<String> values) {
		super();
		if(labels!=null){
			this.labels=labels;
		}else{
			this.labels=new String[]{};
		}
		if(values!=null){
			this.values=values;
		}else{
			this.values=new ArrayList<String>();
		}
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows labels; values must be at least as long or getView throws.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {

		// Returns a newly built row view rather than the data, inflated with no parent.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated per call and convertView is ignored.
		View v = inflater.inflate(R.layout.stuff_info_list_item_ny, null);
		TextView labelTV = (TextView)v.findViewById(R.id.tvAttribute);
		TextView valueTV = (TextView)v.findViewById(R.id.tvContent);
		labelTV.setText(labels[position]);
		valueTV.setText(values.get(position));
		return v;
	}

}
