/*
 * Lists the exchanges (CategoryGroup) of the login screens' platform spinner, one
 * login_spinner_item row each with the exchange's name in tv_1, as EnvirAdapter lists their
 * environments. The list is held as passed.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.CategoryGroup;

import java.util.List;

public class PlatformAdapter extends BaseAdapter {

	List<CategoryGroup> platforms;
	private LayoutInflater inflater;

	public PlatformAdapter(Context ctx, List<CategoryGroup> platforms) {
		this.platforms = platforms;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return platforms.size();
	}

	@Override
	public Object getItem(int pos) {
		return platforms.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.login_spinner_item, null);
		}
		((TextView) itemView.findViewById(R.id.tv_1)).setText(platforms.get(pos).getName());
		return itemView;
	}
}
