/*
 * Backs a chooser list with one row per commodity, showing its getName() in tv_name of
 * priceactivity_popupwindow_item. The layout is inflated only when no recycled view is given. The
 * list is kept by reference, so caller changes show up once the list view refreshes.
 */
package com.evnetra.htjy.android.adapter.price;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;

import java.util.List;

/** The quote detail's commodity chooser: one row with the name of each commodity of the task. */
public class CommodityAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<CommodityInfoEntity> commodities;

	public CommodityAdapter(Context context, List<CommodityInfoEntity> commodities) {
		this.inflater = LayoutInflater.from(context);
		this.commodities = commodities;
	}

	/**
	 * Typed form of getItem, so callers need no cast.
	 */
	public CommodityInfoEntity getCommodity(int position) {
		return commodities.get(position);
	}

	@Override
	public int getCount() {
		return commodities.size();
	}

	@Override
	public Object getItem(int position) {
		return commodities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.priceactivity_popupwindow_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(commodities.get(position).getName());
		return convertView;
	}
}
