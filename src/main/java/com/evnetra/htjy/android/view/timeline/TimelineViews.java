/*
 * Maps an integer title code to the timeline's bottom panel and its geometry: codes 2 and 5 get a
 * TradeDetailPanel, 4 an OrderBookPanel, anything else an EmptyTimeLine. The size and position
 * helpers follow the same grouping and derive their values from the given Margins.
 */
package com.evnetra.htjy.android.view.timeline;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.evnetra.htjy.android.Margins;

public class TimelineViews {
	
	public static TimeLineHelper createItemView(int title, Context context, boolean onCreated, LinearLayout itemView) {
		TimeLineHelper item;
		if (title == 2 || title == 5) {
			item = new TradeDetailPanel(context);
		} else if (title == 4) {
			item = new OrderBookPanel(context);
		} else {
			item = new EmptyTimeLine(context);
		}
		// Visibility is only touched when onCreated is set; code 4 hides the item view, every
		// other code shows it.
		if (onCreated) {
			if (title == 2 || title == 5) {
				itemView.setVisibility(View.VISIBLE);
			} else if (title == 4) {
				itemView.setVisibility(View.GONE);
			} else {
				itemView.setVisibility(View.VISIBLE);
			}
		}
		return item;
	}
	
	public static float itemHeight(int title, Margins margins){
		if (title == 2 || title == 5) {
			// Codes 2, 4 and 5 use two thirds of getRight(); other codes use it whole.
			return margins.getRight() / 3.0F * 2.0F;
		} else if (title == 4) {
			return margins.getRight() / 3.0F * 2.0F;
		} else {
			return margins.getRight();
		}
	}
	
	public static float remainingSpace(int title,float spaceBottom, int height, float remainingSpace){
		// E.g. spaceBottom 1000, height 600, remainingSpace 100 gives 300; code 4 keeps three
		// quarters, 225.
		remainingSpace = spaceBottom - (height+ remainingSpace);
		if (title == 4) {
			return remainingSpace/4*3;
		} else {
			return remainingSpace;
		}
	}
	
	public static float itemWidth(int title, Margins margins) {
		if (title == 2 || title == 5) {
			// The width loses the same getRight() / 3 that itemLeft uses as the left offset, so
			// the item still ends at getBottom().
			return margins.getBottom() - margins.getRight() / 3.0F;
		} else if (title == 4) {
			return margins.getBottom() - margins.getRight() / 3.0F;
		} else {
			return margins.getBottom();
		}
	}
	
	public static float itemLeft(int title, Margins margins) {
		if (title == 2 || title == 5) {
			return margins.getRight() / 3.0F;
		} else if (title == 4) {
			return margins.getRight() / 3.0F;
		} else {
			return 0;
		}
	}

}
