/*
 * The time-sharing panel of a commodity that has neither trade ticks nor an order book: it shows
 * nothing, and the detail view hides its place.
 */
package com.evnetra.htjy.android.view.timeline;

import android.content.Context;

public class EmptyTimeLine extends TimeLineHelper {

	public EmptyTimeLine(Context context) {
		super(context);
	}
}
