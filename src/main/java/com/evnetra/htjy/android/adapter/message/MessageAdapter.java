/*
 * Backs a ListView with the list passed to the constructor. That list is kept rather than copied,
 * so addMessages also grows the caller's list. getNewsFlash and getItem both return the entry at a
 * position, and item ids are simply positions.
 */
package com.evnetra.htjy.android.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.news.NewsFlash;

import java.util.List;

/** The news flash list: one row per flash (title and time), newest first as the server sends them. */
public class MessageAdapter extends BaseAdapter {

	private final List<NewsFlash> messages;
	private final Context context;

	public MessageAdapter(List<NewsFlash> messages, Context context) {
		this.messages = messages;
		this.context = context;
	}

	public NewsFlash getNewsFlash(int position) {
		return messages.get(position);
	}

	/** Appends an older page below the rows already shown. */
	public void addMessages(List<NewsFlash> older) {
		messages.addAll(older);
		// Without this call the ListView keeps its old count and does not show the new rows.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent but attachToRoot false gives the row the parent's layout
			// params without adding it. A recycled view skips inflation and is only refilled.
			convertView = LayoutInflater.from(context).inflate(R.layout.messageactivity_list_item, parent, false);
		}
		NewsFlash newsFlash = messages.get(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(newsFlash.getTitle());
		((TextView) convertView.findViewById(R.id.tv_date)).setText(newsFlash.getTime());
		return convertView;
	}
}
