/*
 * The panel under the time-sharing chart, chosen by TimelineViews from the commodity manager code.
 * populate puts the panel's views into the given layout; setPrice shows the quote's trade ticks and
 * bindPrice its order book. This base shows nothing (EmptyTimeLine); TradeDetailPanel shows the
 * ticks and OrderBookPanel adds the five price levels.
 */
package com.evnetra.htjy.android.view.timeline;

import android.content.Context;
import android.widget.LinearLayout;

import com.evnetra.htjy.android.entity.PriceEntity;

public class TimeLineHelper {

	protected Context context;

	public TimeLineHelper(Context context) {
		this.context = context;
	}

	public void populate(LinearLayout itemView) {
	}

	public void setPrice(PriceEntity entity) {
	}

	public void bindPrice(PriceEntity entity) {
	}
}
