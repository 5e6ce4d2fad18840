/*
 * Feeds a list view with one row per held position, filling each row with a HoldItem's name,
 * floating profit, commodity id, holding price, direction and current quantity. Inflated rows are
 * reused through a view holder stored as the view's tag. The profit cell is colored by the sign of
 * the parsed profit. The current-price cell is read from the application's market quote map on
 * every bind, so a redraw picks up the latest quote. setHoldings swaps in a shallow copy of the
 * given list and redraws, and it ignores null.
 */
package com.evnetra.htjy.android.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class HoldingDetailAdapter extends BaseAdapter{

	ArrayList<HoldItem> holdings;
	private Context             context;
	private LayoutInflater      inflater;
	MyApplication app;

	/**
	 * Caches the row's TextViews so findViewById runs only when a row is first inflated, not on
	 * every rebind.
	 */
	class HoldingDetailViewHolder {
		TextView nameView;
		TextView profitView;
		TextView codeView;
		TextView costView;
		TextView directionView;
		TextView priceView;
		TextView quantityView;
		TextView cell8;
		TextView cell9;
		TextView cell10;
		TextView cell11;
		TextView cell12;
		TextView cell13;
		TextView cell14;
	}
	
	public HoldingDetailAdapter(Context c, ArrayList<HoldItem> h) {
		context = c;
		app = (MyApplication) context.getApplicationContext();
		// A null list becomes an empty one, so getCount returns zero instead of failing.
		holdings = h != null ? h : new ArrayList<HoldItem>();
		inflater = LayoutInflater.from(c);
	}
	
	public void setHoldings(ArrayList<HoldItem> list) {
		if(list != null) {
			// Because the list is cloned, later edits to the caller's list do not change the rows
			// until setHoldings is called again.
			holdings = (ArrayList<HoldItem>) list.clone();
			this.notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return holdings.size();
	}

	@Override
	public Object getItem(int position) {
		return holdings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldingDetailViewHolder holder;
		if(convertView == null) {
			holder = new HoldingDetailViewHolder();
			// The row is inflated with a null parent, so the inflater does not apply the root
			// layout params from the XML.
			convertView = inflater.inflate(R.layout.queryholddetail_item_ny, null);
			holder.nameView      = (TextView) convertView.findViewById(R.id.tv_1);
			holder.profitView    = (TextView) convertView.findViewById(R.id.tv_2);
			holder.codeView      = (TextView) convertView.findViewById(R.id.tv_3);
			holder.costView      = (TextView) convertView.findViewById(R.id.tv_4);
			holder.directionView = (TextView) convertView.findViewById(R.id.tv_5);
			holder.priceView     = (TextView) convertView.findViewById(R.id.tv_6);
			holder.quantityView  = (TextView) convertView.findViewById(R.id.tv_7);
			holder.cell8  = (TextView) convertView.findViewById(R.id.tv_8);
			holder.cell9  = (TextView) convertView.findViewById(R.id.tv_9);
			holder.cell10 = (TextView) convertView.findViewById(R.id.tv_10);
			holder.cell11 = (TextView) convertView.findViewById(R.id.tv_11);
			holder.cell12 = (TextView) convertView.findViewById(R.id.tv_12);
			holder.cell13 = (TextView) convertView.findViewById(R.id.tv_13);
			holder.cell14 = (TextView) convertView.findViewById(R.id.tv_14);

			convertView.setTag(holder);
		} else {
			holder = (HoldingDetailViewHolder) convertView.getTag();
		}
		HoldItem h = holdings.get(position);
		holder.nameView.setText(h.getCommodityName());
		holder.profitView.setText(h.getFloatingProfit());
		// The color is reset before the sign is checked because a recycled row may still be red or
		// green from an earlier position. A zero profit keeps this color.
		holder.profitView.setTextColor(context.getResources().getColor(R.color.white_ny));
		try {
			double profit = Double.parseDouble(h.getFloatingProfit());
			// A negative profit shows green and a positive one red. For example, "-12.5" turns
			// green and "8" turns red.
			if(profit < 0) holder.profitView.setTextColor(context.getResources().getColor(R.color.yingkui_green_ny));
			else if(profit > 0)  holder.profitView.setTextColor(context.getResources().getColor(R.color.yingkui_red_ny));
		} catch (NumberFormatException e) {
			// Text that does not parse as a number is replaced by "--" in the plain white color.
			holder.profitView.setTextColor(context.getResources().getColor(R.color.white));
			holder.profitView.setText("--");
		}
		holder.codeView.setText(h.getCommodityId());
		holder.costView.setText(DialogUtil.formatDecimal(h.getHoldingPrice()));
		holder.directionView.setText(h.getType());
		
		// a bought position is valued at the sell quote, a sold one at the buy quote
		String code = h.getCommodityId();
		// The price stays null when no quote exists for the code, or when the direction matches
		// neither of the two checked strings.
		String price = null;
		// The quote map is keyed by commodity id, and each value is a map of quote fields read by
		// name below.
		HashMap quote = (HashMap) app.getNyTrade().getMarketData().getQuotes().get(code);
		if(quote != null && h.getType().equals("购入"))
			price = (String) quote.get("sell");
		else if(quote != null && h.getType().equals("售出"))
			price = (String) quote.get("buy");
		
		// Any exception from formatting the price falls back to "--".
		try {
			holder.priceView.setText(DialogUtil.formatDecimal(price));
		} catch (Exception e) {
			holder.priceView.setText("--");
		}
		holder.quantityView.setText(h.getCurrentQuantity());
		return convertView;
	}

}
