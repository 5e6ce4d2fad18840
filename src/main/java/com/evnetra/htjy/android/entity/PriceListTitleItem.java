/*
 * Group header row for the price list, showing a title and an env label. createView inflates a new
 * view on every call and never reads the adapter, the incoming convertView or the header flag.
 * Both texts are set freshly each time, and no holder is stored as a tag.
 */
package com.evnetra.htjy.android.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

public class PriceListTitleItem implements ListItemView {

	String title;
	String env;

	public PriceListTitleItem(String title, String env) {
		super();
		this.title = title;
		this.env = env;
	}

	public int getLayoutId() {
		return R.layout.priceactivity_listview_title_item;
	}

	@Override
	public View createView(BaseAdapter adapter, View convertView,
			LayoutInflater inflater, boolean useHeader) {

		ViewHolder holder = new ViewHolder();
		convertView = inflater.inflate(getLayoutId(), null);

		holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
		holder.envView = (TextView) convertView.findViewById(R.id.tv_env);

		holder.titleView.setText(title);
		holder.envView.setText(env);

		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView envView;
	}
}
