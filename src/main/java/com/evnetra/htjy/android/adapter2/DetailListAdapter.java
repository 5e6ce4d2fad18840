/*
 * Shows a fixed array of labels beside values from a parallel list, one freshly inflated
 * label/value row per position. A null array or list is replaced by an empty one, so a missing
 * input yields an empty list.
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

public class DetailListAdapter extends BaseAdapter {
	Context context;
	private String[] labels;
	private String profitText;
	private ArrayList<String> values;
	private LayoutInflater inflater;
	public DetailListAdapter(Context context, String[] labels, ArrayList<String> values){
		super();
		this.context = context;
		this.profitText = context.getResources().getString(R.string.yingkui);
		if(labels!=null){
			this.labels = labels;
		}else{
			this.labels = new String[]{};
		}
		if(values!=null){
			this.values = values;
		}else{
			this.values = new ArrayList<String>();
		}
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows labels, so values needs at least labels.length entries or
		// values.get throws in getView.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns a new row view rather than the data, built with no parent.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View v = inflater.inflate(R.layout.stuff_info_list_item_ny, null);
		TextView labelText = (TextView)v.findViewById(R.id.tvAttribute);
		TextView valueText = (TextView)v.findViewById(R.id.tvContent);
		labelText.setText(labels[position]);
		valueText.setText(values.get(position));

		return v;
	}

}
