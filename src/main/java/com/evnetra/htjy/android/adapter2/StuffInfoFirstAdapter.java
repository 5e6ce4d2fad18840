/*
 * Shows attribute and value rows where row 0 is styled as a header: full screen width, a fixed
 * height and a background drawable, and its view is tagged "first". When a tagged view is reused
 * for another position, its background and layout params are reset. Row 13 gets extra side
 * padding. Null arrays become empty ones.
 */
package com.evnetra.htjy.android.adapter2;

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

public class StuffInfoFirstAdapter extends BaseAdapter {

	String[] attributes;	
	String[] values;
	LayoutInflater inflater;
	int backgroundRes;
	int rowHeight;
	Context context;
	
	public StuffInfoFirstAdapter(Context context, String[] attrs, String[] v) {
		if (attrs != null) {
			attributes = attrs;
		} else {
			attributes = new String[0];
		}
		if (v != null) {
			values     = v;
		} else {
			values     = new String[0];
		}
		inflater = LayoutInflater.from(context);
		backgroundRes = R.drawable.left_blue_bg_ny;
		// 56dp is converted to pixels once and used as the header row height.
		rowHeight     = DensityUtil.dip2px(context, 56.0F);
		this.context = context;
	}

	@Override
	public int getCount() {
		return attributes.length;
	}

	@Override
	public Object getItem(int position) {
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Records whether the view was recycled, because only a recycled view can carry header
		// styling that must be undone.
		boolean existing = true;
		
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.stuff_info_list_item_nodivider_ny, null);
			existing = false;
		}

		TextView attr = (TextView) v.findViewById(R.id.tvAttribute);
		TextView val = (TextView) v.findViewById(R.id.tvContent);
		
		// the first row is a full-width header with its own background
		if (position == 0) {
			v.setLayoutParams(new AbsListView.LayoutParams(DensityUtil.getScreenWidth(context), rowHeight));
			v.setBackgroundResource(backgroundRes);
			v.setTag("first");
		} else {
			// The tag is never cleared, so a view that was once the header is reset every time it
			// is reused for another position.
			if (existing && v.getTag() != null) {
				v.setBackgroundColor(Color.TRANSPARENT);
				v.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		}
		// setPadding takes pixels, so row 13 gets 40 px on its outer sides. All other rows are set
		// back to zero because a recycled view may carry that padding.
		if (position == 13) {
			attr.setPadding(40, 0, 0, 0);
			val.setPadding(0, 0, 40, 0);
		} else {
			attr.setPadding(0, 0, 0, 0);
			val.setPadding(0, 0, 0, 0);
		}
		
		attr.setText(attributes[position]);
		
		// values is indexed by the same position and must be at least as long as attributes.
		val.setText(values[position]);
		return v;
	}

}
