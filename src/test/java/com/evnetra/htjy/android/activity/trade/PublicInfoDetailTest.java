/*
 * Opens the notice detail screen on one notice row passed in the intent. It checks that the
 * sender, both times and the title fill their text views, then that back closes the screen.
 */
package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicInfoDetailTest {

	/** An exchange notice opens with its sender, times and title; back closes it. */
	@Test
	public void showsTheNotice() {
		// The outer list is raw so that a list of plain strings can go where the bundle expects
		// Parcelable elements.
		ArrayList list = new ArrayList();
		// The screen reads the row in this order: sender, send time, cancel time, title, body. The
		// body is not checked.
		list.add(new ArrayList<String>(Arrays.asList("交易所", "2026-12-18 09:00", "2026-12-31 15:00", "休市 通知", "元旦休市三天")));
		Bundle extras = new Bundle();
		extras.putParcelableArrayList("list", list);

		PublicInfoDetail screen = Robolectric.buildActivity(PublicInfoDetail.class, new Intent().putExtras(extras)).setup().get();
		assertEquals("交易所", ((TextView) screen.findViewById(R.id.tvCompany)).getText().toString());
		assertEquals("2026-12-18 09:00", ((TextView) screen.findViewById(R.id.sendTime)).getText().toString());
		assertEquals("2026-12-31 15:00", ((TextView) screen.findViewById(R.id.cancleTime)).getText().toString());
		// The plain space typed into the title comes back as a non-breaking space.
		assertEquals("休市\u00a0通知", ((TextView) screen.findViewById(R.id.title)).getText().toString());

		screen.findViewById(R.id.back_public_info_detail).performClick();
		assertTrue(screen.isFinishing());
	}
}
