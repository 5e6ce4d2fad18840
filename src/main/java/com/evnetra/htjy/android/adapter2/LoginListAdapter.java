/*
 * Shows ListRow items and hands all view building to each row's own getView. Each row therefore
 * chooses its own layout and handles its own view recycling, while this adapter only supplies the
 * position, the recycled view and an inflater.
 */
package com.evnetra.htjy.android.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evnetra.htjy.android.entity.account.ListRow;

import java.util.ArrayList;

public class LoginListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Kept by reference and not null-checked, so it must be non-null before the list view calls
	 * getCount.
	 */
	ArrayList<ListRow> items;

	public LoginListAdapter(Context context, ArrayList<ListRow> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public ListRow getItemAt(int index) {
		return items.get(index);
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListRow item = getItemAt(position);
		// A new inflater is fetched on every bind rather than stored; the result is the same for
		// the same context.
		LayoutInflater inflater = LayoutInflater.from(context);
		return item.getView(position, convertView, inflater);
	}
}
