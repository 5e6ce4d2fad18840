/*
 * Shows a fixed array of labels next to values from a parallel list, inflating one label/value row
 * per position. Null inputs become empty, so the list then shows no rows.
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

public class StateDetailAdapter extends BaseAdapter {
	
	private String[] labels;
	private ArrayList<String> values;
	private LayoutInflater inflater;
	private String profitText;
	
	public StateDetailAdapter(Context context, String[] labels, ArrayList<String> values){
		super();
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
		this.profitText = context.getResources().getString(R.string.yingkui);
	}

	@Override
	public int getCount() {
		// The row count follows labels, so values needs at least labels.length entries or
		// values.get throws in getView.
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns a newly inflated row view rather than the data, built without a parent.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row; convertView is not reused.
		View v = inflater.inflate(R.layout.stuff_info_list_item_ny, null);
		TextView labelText = (TextView)v.findViewById(R.id.tvAttribute);
		TextView valueText = (TextView)v.findViewById(R.id.tvContent);
		labelText.setText(labels[position]);
		// profitText is the yingkui string resource. Both branches set the same value, so labels
		// containing it display like any other row.
		if(labels[position].contains(profitText)){
			valueText.setText(values.get(position));
		}else{
			valueText.setText(values.get(position));
		}
		return v;
	}

}
