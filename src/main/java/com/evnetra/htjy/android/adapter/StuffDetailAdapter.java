/*
 * Lists label/value rows from two parallel arrays using a layout with no divider, and styles the
 * first row as a fixed-height header with a drawable background. Rows are recycled, so a view that
 * got the first-row styling is marked with a tag, and the background is cleared when that view is
 * reused at another position. Null arrays become empty, giving an empty list.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DensityUtil;

public class StuffDetailAdapter extends BaseAdapter {

	String[] values;
	String[] labels;
	LayoutInflater inflater;
	/**
	 * This drawable is applied only to the row at position 0.
	 */
	int backgroundRes;

	/**
	 * 56dp is converted to pixels once in the constructor and used as the first row's height.
	 */
	int itemHeight;
	Context context;
	
	public StuffDetailAdapter(Context context, String[] values, String[] labels) {
		if (values != null) {
			this.values = values;
		} else {
			this.values = new String[0];
		}
		if (labels != null) {
			this.labels = labels;
		} else {
			this.labels = new String[0];
		}
		inflater = LayoutInflater.from(context);
		backgroundRes = R.drawable.left_blue_bg;
		itemHeight = DensityUtil.dip2px(context, 56);
		this.context = context;
	}

	@Override
	public int getCount() {
		return values.length;
	}

	@Override
	public Object getItem(int position) {
		return getView(position,  null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Records whether convertView was recycled, because only a recycled view can still carry
		// first-row styling.
		boolean newView = true;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.stuff_info_list_item_nodivider, null);
		} else {
			newView = false;
		}
		TextView attribute = (TextView) convertView
				.findViewById(R.id.tvAttribute);
		TextView content = (TextView) convertView
				.findViewById(R.id.tvContent);
		if (position == 0) {
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(DensityUtil.getScreenWidth(context), itemHeight);
			convertView.setLayoutParams(params);
			convertView.setBackgroundResource(backgroundRes);
			// The tag marks this view as having the first-row background, so a later reuse at
			// another position can clear it.
			convertView.setTag("first");
		} else if (!newView && convertView.getTag() != null) {
			// A recycled view with a tag once had the first-row background and height; color 0
			// clears the background and default layout params restore the height.
			// The tag is never removed, so this also runs on every later reuse of that view.
			convertView.setBackgroundColor(Color.TRANSPARENT);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		if (position == 13) {
			// Only position 13 gets a 40px inset on both outer edges. Every other row resets its
			// padding to 0, so a recycled position-13 view does not keep the inset.
			attribute.setPadding(40, 0, 0, 0);
			content.setPadding(0, 0, 40, 0);
		} else {
			attribute.setPadding(0, 0, 0, 0);
			content.setPadding(0, 0, 0, 0);
		}
		
		attribute.setText(values[position]);
		content.setText(labels[position]);
		return convertView;
	}

}
