package com.evnetra.htjy.android.adapter.price;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evnetra.htjy.android.entity.ListItemView;

import java.util.List;

/**
 * The quote home's market list: group title rows and commodity rows, each of which builds its own
 * view. refresh, which a row's add/remove button calls, hands on to the RefreshListener.
 */
public class AdapterRefreshable extends BaseAdapter {

	public interface RefreshListener {
		void onRefresh();
	}

	private final LayoutInflater inflater;
	private final List<ListItemView> items;
	private RefreshListener callback;

	public AdapterRefreshable(Context context, List<ListItemView> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setCallback(RefreshListener callback) {
		this.callback = callback;
	}

	public List<ListItemView> getItems() {
		return items;
	}

	public ListItemView getListItem(int position) {
		return items.get(position);
	}

	public void refresh() {
		if (callback != null) {
			callback.onRefresh();
		}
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
		return items.get(position).createView(this, convertView, inflater, false);
	}
}
