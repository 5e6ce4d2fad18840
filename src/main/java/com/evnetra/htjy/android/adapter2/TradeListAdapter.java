/*
 * Lists ListRow entries and leaves building each row's view to the entry itself. The list is
 * stored as given with no null check, so a null list fails in getCount.
 */
package com.evnetra.htjy.android.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evnetra.htjy.android.entity.account.ListRow;

import java.util.ArrayList;

public class TradeListAdapter extends BaseAdapter {
	Context context;
	ArrayList<ListRow> items;

	public TradeListAdapter(Context context, ArrayList<ListRow> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public ListRow	getEntityAt(int index) {
		return items.get(index);
	}

	@Override
	public Object getItem(int index) {
		return getEntityAt(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new inflater is taken from the context for every row and passed to the entry together
		// with convertView, which the entry may reuse.
		return getEntityAt(position).getView(position, convertView, LayoutInflater.from(context));
	}

}
