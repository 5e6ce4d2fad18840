/*
 * Time-sharing panel with the trade ticks (明细): populate inflates the detail layout and shows only
 * its detail tab and panel; setPrice writes one row per tick, the latest first, with its time,
 * price (coloured against the settle price) and volume.
 */
package com.evnetra.htjy.android.view.timeline;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.FenBi;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.util.NumberFormatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TradeDetailPanel extends TimeLineHelper {

	TextView detailTab;
	LinearLayout detailPanel;

	public TradeDetailPanel(Context context) {
		super(context);
	}

	@Override
	public void populate(LinearLayout itemView) {
		LinearLayout childView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pricedetailactivity_wudangmingxi, null);
		detailTab = (TextView) childView.findViewById(R.id.pricedetailactivity_wudangmingxi_mx);
		detailTab.setVisibility(View.VISIBLE);
		childView.findViewById(R.id.pricedetailactivity_wudangmingxi_wd).setVisibility(View.GONE);
		childView.getChildAt(childView.getChildCount() - 2).setVisibility(View.GONE);
		detailPanel = (LinearLayout) childView.getChildAt(childView.getChildCount() - 1);
		detailPanel.setVisibility(View.VISIBLE);
		itemView.removeAllViews();
		itemView.addView(childView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void setPrice(PriceEntity entity) {
		ArrayList<FenBi> ticks = entity.getTickList();
		if (detailPanel == null || ticks == null) {
			return;
		}
		detailPanel.removeAllViews();
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
		for (int i = ticks.size() - 1; i >= 0; i--) {
			FenBi tick = ticks.get(i);
			LinearLayout row = new LinearLayout(context);
			row.addView(cell(format.format(new Date(tick.getTime()))), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			// A tick's price comes as a whole number of the commodity's smallest price units.
			double tickPrice = tick.getPrice() / Math.pow(10, MyApplication.getInstance().findTaskById(entity.getSubType())
					.findCommodity(entity.getNumber()).getDecimalPlaces());
			TextView price = cell(NumberFormatUtil.formatPrice(context, tickPrice, entity.getNumber(), entity.getSubType()));
			applyPriceColor(price, entity, tickPrice);
			row.addView(price, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			row.addView(cell(NumberFormatUtil.format(tick.getVolume())), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			detailPanel.addView(row);
		}
	}

	private TextView cell(String text) {
		TextView view = new TextView(context);
		view.setText(text);
		return view;
	}

	/** Red above the settle price, green below it, white at it or while either price is 0. */
	void applyPriceColor(TextView view, PriceEntity entity, double price) {
		double settle = entity.getSettlePrice();
		if (price == 0 || settle == 0 || price == settle) {
			view.setTextColor(Color.WHITE);
		} else {
			view.setTextColor(context.getResources().getColor(price > settle ? R.color.price_text_red_small : R.color.price_text_green_small));
		}
	}
}
