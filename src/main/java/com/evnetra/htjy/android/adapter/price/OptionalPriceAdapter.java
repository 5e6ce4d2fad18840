/*
 * Hands each row's view to the ItemViewFactory at that position, passing the recycled view and one
 * shared inflater, so each item picks its own layout and recycling. The items are kept by
 * reference, and item ids are plain positions.
 */
package com.evnetra.htjy.android.adapter.price;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evnetra.htjy.android.entity.ItemViewFactory;

import java.util.List;

/** The self-selected list editor's rows (exchange titles and commodity check rows), each building its own view. */
public class OptionalPriceAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<ItemViewFactory> items;

	public OptionalPriceAdapter(Context context, List<ItemViewFactory> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// All rows share one view type, so convertView may have been built by an item of any kind.
		return items.get(position).createView(convertView, inflater);
	}
}
