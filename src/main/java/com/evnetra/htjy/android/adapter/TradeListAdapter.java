/*
 * Backs a list with AccountItemProvider entries and lets each entry build its own row. The adapter
 * only maps positions to entries and passes along a LayoutInflater.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evnetra.htjy.android.entity.accountlist.AccountItemProvider;

import java.util.ArrayList;

public class TradeListAdapter extends BaseAdapter {

	/**
	 * The list is stored as given, not copied. It must be non-null, and later changes to it show
	 * up after notifyDataSetChanged.
	 */
	ArrayList<AccountItemProvider> entities;
	Context context;

	public TradeListAdapter(Context context,
			ArrayList<AccountItemProvider> entities) {
		this.context = context;
		this.entities = entities;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	public AccountItemProvider getEntity(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A LayoutInflater is obtained on every bind. All rows share one view type, so convertView
		// may have been built by any other entry.
		return getEntity(position).getView(position, convertView,
				LayoutInflater.from(context));
	}
}
