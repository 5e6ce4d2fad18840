/*
 * Shows each entry of a list of any element type as text via String.valueOf, so an entry shows as
 * its toString() and a null entry as "null". Rows inflate community_newfriends_item only when no
 * recycled view is given. The list is kept by reference.
 */
package com.evnetra.htjy.android.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;

/** The new-friends list: one row per entry, showing its text. The screen hands it no entries yet. */
public class NewFriendsAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * The wildcard type lets any list be passed, since the adapter only reads entries and never
	 * adds to them.
	 */
	private final ArrayList<?> items;

	public NewFriendsAdapter(Context context, ArrayList<?> items) {
		this.context = context;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.community_newfriends_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(String.valueOf(items.get(position)));
		return convertView;
	}
}
