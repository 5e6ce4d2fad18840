/*
 * Shows TradeAccount codes in option_item rows and reports taps through a Handler. Each bind
 * attaches a new OptionClickListener holding this adapter and the row position. On a click, that
 * listener reads items and handler straight from this adapter, which is why those fields are
 * package-private. Rows are recycled using a TextHolder kept in the view's tag.
 */
package com.evnetra.htjy.android.adapter;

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

public class LoginOptionsAdapter extends BaseAdapter {

	/**
	 * This empty list is always replaced by the constructor's argument, so a null passed there
	 * reaches getCount.
	 */
	ArrayList<TradeAccount> items = new ArrayList<TradeAccount>();
	private Activity activity = null;
	
	Handler handler;

	public LoginOptionsAdapter(Activity activity, Handler handler, ArrayList<TradeAccount> items) {
		this.activity = activity;
		this.handler = handler;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		View itemView = arg1;
		TextHolder holder = null;
		if (itemView == null) {
			holder = new TextHolder();
			itemView = LayoutInflater.from(activity).inflate(R.layout.option_item, null);
			holder.textView = (TextView) itemView.findViewById(R.id.item_text);
			itemView.setTag(holder);

		} else {
			holder = (TextHolder) itemView.getTag();
		}

		holder.textView.setText(items.get(arg0).getCode());

		// Setting a listener on every bind replaces the one a recycled view carried for its
		// earlier position.
		holder.textView.setOnClickListener(new OptionClickListener(this, arg0));

		return itemView;

	}
}
