/*
 * Lists CouponInfo items in the linkspeed_item layout. Each row shows a name, a check box and
 * either a progress bar or a text field. The check box is ticked for the item whose amount equals
 * the amount (the number) of the current link, read from the application object on every bind. The
 * item list is kept by reference and is never replaced after construction.
 */
package com.evnetra.htjy.android.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.CouponInfo;

import java.util.List;

public class SpeedListAdapter extends BaseAdapter {

	MyApplication app;
	/**
	 * Not null-checked, so the caller must pass a non-null list or getCount throws.
	 */
	List<CouponInfo> items;
	private LayoutInflater inflater;

	public SpeedListAdapter(Context context, List<CouponInfo> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		// The application context is cast to MyApplication, so this adapter only works inside that
		// application class.
		app = (MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	public CouponInfo getItemAt(int position) {
		return this.items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return this.getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LinkSpeedHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.linkspeed_item, null);
			holder = new LinkSpeedHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.speedView = (TextView) convertView.findViewById(R.id.tv_speed);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_ll);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.bar);
			convertView.setTag(holder);
		} else {
			holder = (LinkSpeedHolder) convertView.getTag();
		}
		holder.nameView.setText(items.get(position).getCouponName());
		// The check box is cleared first because a recycled row may still be ticked from an
		// earlier item; it is ticked again only when the ids match.
		holder.checkBox.setChecked(false);
		// The whole chain is read for every row, so each call to getView reflects the link that is
		// current at that moment.
		if (items.get(position).getAmount() == app.getNyTrade().getMarketData().getAccount().getAmount()) {
			holder.checkBox.setChecked(true);
		}
		// available 为 true 时显示 progressBar，否则显示 speedView
		if (items.get(position).getAvailable()) {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.speedView.setVisibility(View.GONE);
		} else {
			holder.progressBar.setVisibility(View.GONE);
			holder.speedView.setVisibility(View.VISIBLE);
			// Any exception from getExpireDate or setText is caught, and the field then shows "--"
			// instead.
			try {
				holder.speedView.setText(items.get(position).getExpireDate());
			} catch (Exception e) {
				holder.speedView.setText("--");
			}
		}
		return convertView;
	}

	class LinkSpeedHolder {
		TextView nameView;
		TextView speedView;
		CheckBox checkBox;
		ProgressBar progressBar;
	}
}
