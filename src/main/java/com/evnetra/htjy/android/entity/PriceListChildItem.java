/*
 * Renders one instrument row of the price list from a PriceEntity: name, last close, percent
 * change against the previous close, and an add/remove button reflecting the application's
 * selection. Each createView call inflates a fresh row. It sizes the outer row to screen width
 * plus 60 dp and the inner layout to exactly screen width. It then attaches one
 * AddRemoveClickListener to both buttons; that listener updates the selection and icon and asks
 * the adapter to refresh.
 */
package com.evnetra.htjy.android.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.NumberFormatUtil;

public class PriceListChildItem implements ListItemView {

	/**
	 * Must be set before createView: every displayed value and the selection key (number,
	 * sub-type) come from it, and a null price throws NullPointerException.
	 */
	PriceEntity price;

	public PriceEntity getPrice() {
		return price;
	}

	public void setPrice(PriceEntity price) {
		this.price = price;
	}

	public int getLayoutId() {
		return R.layout.priceactivity_listview_child_item;
	}

	@Override
	public View createView(BaseAdapter adapter, View convertView,
			LayoutInflater inflater, boolean useHeader) {

		// A new holder and view are created on every call; the incoming convertView is overwritten
		// and no tag is stored.
		ViewHolder holder = new ViewHolder();
		convertView = inflater.inflate(getLayoutId(), null);

		holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
		holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
		holder.percentageView = (TextView) convertView
				.findViewById(R.id.tv_percentage);
		holder.addButton = (ImageButton) convertView
				.findViewById(R.id.ib_add);
		holder.addTransButton = (ImageButton) convertView
				.findViewById(R.id.ib_add_trans);
		holder.layout = (RelativeLayout) convertView
				.findViewById(R.id.layout);

		// If the screen is 1080 px wide and 60 dp converts to 180 px, the row is 1260 px wide and
		// its inner layout 1080 px.
		int width = DensityUtil.getScreenWidth(inflater.getContext());
		int transWidth = DensityUtil.dip2px(inflater.getContext(),
				60.0F);
		int height = DensityUtil
				.dip2px(inflater.getContext(), 50.0F);

		LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(width,
				height);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(width
				+ transWidth, height);
		// The inner layout gets LinearLayout params, which assumes its parent in the inflated
		// layout is a LinearLayout; the outer view gets AbsListView params because the list is its
		// parent.
		holder.layout.setLayoutParams(pp);
		convertView.setLayoutParams(lp);

		Context context = inflater.getContext();
		// The initial icon is the remove image when the number/sub-type pair is already selected
		// and the add image otherwise; the listener swaps it on click.
		if (isSelected(context)) {
			holder.addButton.setImageResource(R.drawable.price_list_remove);
		} else {
			holder.addButton.setImageResource(R.drawable.price_list_add);
		}

		AddRemoveClickListener listener = new AddRemoveClickListener(this,
				context, inflater, holder, adapter);
		holder.addButton.setOnClickListener(listener);
		holder.addTransButton.setOnClickListener(listener);

		holder.nameView.setText(price.getName());

		// A close of exactly 0.0 is treated as no quote, and both fields show "--".
		if (price.getClose() == 0.0) {
			holder.priceView.setText("--");
			holder.percentageView.setText("--");
		} else {
			holder.priceView.setText(NumberFormatUtil.formatPrice(context, price.getClose(),
					price.getNumber(), price.getSubType()));
			// Placeholder, kept when the previous close is not positive.
			holder.percentageView.setText("--");
			if (price.getPrevClose() > 0) {
				double diff = (price.getClose() - price.getPrevClose());
				// Example: close 10.5 and previous close 10.0 give diff 0.5 and pers 5.0, shown
				// through formatWithSign in red; a close of 9.5 gives -5.0 in green.
				double pers = (diff / price.getPrevClose() * 100);
				holder.percentageView.setText(NumberFormatUtil.formatWithSign(pers));
				if (diff > 0) {
					holder.priceView.setTextColor(context.getResources()
							.getColor(R.color.price_text_red_big));
					holder.percentageView.setTextColor(context.getResources()
							.getColor(R.color.price_text_red_big));
				} else if (diff < 0) {
					holder.priceView.setTextColor(context.getResources()
							.getColor(R.color.price_text_green_big));
					holder.percentageView.setTextColor(context.getResources()
							.getColor(R.color.price_text_green_big));
				} else {
					// Diff of exactly zero, so no rise or fall: both fields are white.
					holder.priceView.setTextColor(context.getResources()
							.getColor(R.color.white));
					holder.percentageView.setTextColor(context.getResources()
							.getColor(R.color.white));
				}
			} else {
				// With no positive previous close no change can be computed; only the percentage
				// is reset to white, and the price keeps the layout's colour.
				holder.percentageView.setText("--");
				holder.percentageView.setTextColor(context
						.getResources().getColor(R.color.white));
			}
		}

		return convertView;
	}

	/**
	 * 判断商品是否已被选择
	 * 
	 * @param context
	 */
	private boolean isSelected(Context context) {

		// Queries the application's selection manager with the same number/sub-type pair that
		// AddRemoveClickListener adds and removes.
		return ((MyApplication) context.getApplicationContext())
				.getSelectedPriceManager().isSelected(
						context, price.getNumber(),
						price.getSubType());
	}

	/**
	 * Views found in createView; AddRemoveClickListener holds this holder and changes addButton's
	 * icon.
	 */
	class ViewHolder {
		TextView nameView;
		TextView priceView;
		TextView percentageView;
		ImageButton addButton;
		ImageButton addTransButton;
		RelativeLayout layout;
	}
}
