/*
 * Shows TradeAccount codes in the login_spinner_item_ny layout. Clicking a row's label sends that
 * row's position and code to the handler supplied at construction. Each bind attaches a new
 * SelectClickListener, which reads this adapter's items and handler fields when it fires.
 */
package com.evnetra.htjy.android.adapter2;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;

import java.util.ArrayList;

public class OptionsAdapter extends BaseAdapter {

	/**
	 * The constructor overwrites this initial empty list with its argument, so a null argument
	 * leaves the field null.
	 */
	ArrayList<TradeAccount> items = new ArrayList<TradeAccount>();
	private Activity activity = null;
	/**
	 * Receives the message built by SelectClickListener; it must be non-null before any label is
	 * clicked.
	 */
	Handler handler = null;

	public OptionsAdapter(Activity activity, Handler handler, ArrayList<TradeAccount> items) {
		this.activity = activity;
		this.handler = handler;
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
		TextHolder holder = null;
		if (convertView == null) {
			holder = new TextHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.login_spinner_item_ny, null);
			holder.label = (TextView) convertView.findViewById(R.id.tv_1);
			convertView.setTag(holder);
		} else {
			holder = (TextHolder) convertView.getTag();
		}
		holder.label.setText(items.get(position).getCode());
		// A new listener replaces the old one on every bind, so a recycled label always reports
		// the position it shows now, not the one it first showed.
		holder.label.setOnClickListener(new SelectClickListener(OptionsAdapter.this, position));
		return convertView;
	}
}
