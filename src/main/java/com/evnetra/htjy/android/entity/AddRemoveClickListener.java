/*
 * Toggles whether a price row's instrument is in the application's stored selection. A click
 * removes it if it is already there; otherwise it adds it, unless 8 or more entries are already
 * stored. It then swaps the row button's icon and shows a toast. PriceListChildItem creates one
 * instance per row and attaches it to both row buttons. After every click the adapter, which must
 * implement AdapterRefreshable, is asked to refresh.
 */
package com.evnetra.htjy.android.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import android.widget.Toast;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter.price.AdapterRefreshable;
import com.evnetra.htjy.android.util.DialogUtil;

class AddRemoveClickListener implements View.OnClickListener {
	final PriceListChildItem item;
	final LayoutInflater inflater;
	final PriceListChildItem.ViewHolder holder;
	final BaseAdapter adapter;
	final Context context;

	AddRemoveClickListener(PriceListChildItem item, Context context,
			LayoutInflater inflater, PriceListChildItem.ViewHolder holder, BaseAdapter adapter) {
		super();
		this.item = item;
		this.context = context;
		this.inflater = inflater;
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		MyApplication app = (MyApplication) context.getApplicationContext();
		// Membership is keyed by the pair of price number and sub-type, and the same pair is
		// passed to removeSelection and addSelection below.
		if (app.getSelectedPriceManager().isSelected(
				inflater.getContext(),
				item.price.getNumber(),
				item.price.getSubType())) {

			app.getSelectedPriceManager().removeSelection(item.price.getNumber(),
					item.price.getSubType());
			holder.addButton.setImageResource(R.drawable.price_list_add);
			DialogUtil.showToast(context, "删除成功", Toast.LENGTH_SHORT);
		} else {
			if (app.getSelectedPriceManager()
					.loadSelection(inflater.getContext()).size() >= 8) {
				DialogUtil.showToast(
						inflater.getContext(),
						"最多只能选择8种商品", Toast.LENGTH_SHORT);
			} else {
				app.getSelectedPriceManager().addSelection(item.price.getNumber(),
						item.price.getSubType());
				holder.addButton.setImageResource(R.drawable.price_list_remove);
				DialogUtil.showToast(context, "添加成功", Toast.LENGTH_SHORT);
			}
		}
		((AdapterRefreshable) adapter).refresh();
	}
}
