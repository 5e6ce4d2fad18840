/*
 * Lists GoodsGroup titles, one login_spinner_item row per group, writing the title into tv_1.
 * Recycled views are reused but without a holder, so findViewById runs on every bind. The list is
 * held exactly as passed, with no copy and no null check.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.GoodsGroup;

import java.util.List;

public class EnvirAdapter extends BaseAdapter {

	List<GoodsGroup> entries;
	private LayoutInflater inflater;

	@Override
	public Object getItem(int pos) {
		return getEntry(pos);
	}

	public EnvirAdapter(Context ctx, List<GoodsGroup> entries) {
		this.entries = entries;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	public GoodsGroup getEntry(int pos) {
		return entries.get(pos);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View itemView = arg1;
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.login_spinner_item, null);
		}

		TextView textView = (TextView) itemView.findViewById(R.id.tv_1);
		// entries.get(arg0) returns the same group as getEntry, which getItem also uses.
		textView.setText(entries.get(arg0).getTitle());
		return itemView;
	}
}
