/*
 * Starts TipPriceListActivity with a tip text, a start offset and a height, then reaches the tip
 * label and the row by child position. A 20-pixel drag on the row leaves the screen open, and a
 * 200-pixel leftward swipe finishes it with RESULT_OK.
 */
package com.evnetra.htjy.android.activity.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipPriceListActivityTest {

	/**
	 * Sends only a DOWN and, 10 ms later, an UP, both at y 5 with no MOVE in between, so the
	 * horizontal distance shows only in the UP event.
	 */
	private static void swipe(View view, float fromX, float toX) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 5, 0));
	}

	/** The overlay shows the tip above the lit row; a short drag keeps it, a swipe to the left closes it with OK. */
	@Test
	public void swipeLeftOnTheRowClosesTheTip() {
		Intent intent = new Intent()
				.putExtra("TipPriceListActivity.key_tip_text", "左滑切换")
				.putExtra("TipPriceListActivity.key_trans_start_y", 100f)
				.putExtra("TipPriceListActivity.key_trans_height", 60);
		TipPriceListActivity activity = Robolectric.buildActivity(TipPriceListActivity.class, intent).setup().get();
		// The content view's first child is the page, and its first child is the tip page; child 0
		// of the tip page holds the label and child 1 is the row.
		ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup tipPage = (ViewGroup) page.getChildAt(0);
		TextView tip = (TextView) ((ViewGroup) tipPage.getChildAt(0)).getChildAt(0);
		assertEquals("左滑切换", tip.getText().toString());

		View row = tipPage.getChildAt(1);
		swipe(row, 300, 280);
		assertFalse(activity.isFinishing());
		swipe(row, 300, 100);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}
}
