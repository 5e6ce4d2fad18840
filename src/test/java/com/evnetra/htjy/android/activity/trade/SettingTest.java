/*
 * Checks that the alert style chosen on the trade settings screen is written to per-user
 * preferences and read back by a fresh screen.
 */
package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/** Picking "vibrate and sound" stores the alert flags for this user, and the screen shows the choice when opened again. */
	@Test
	public void promptStyleIsStoredPerUser() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.chooseTypeText.performClick();
		// The chooser keeps its popup in the text view's tag, which is how the test reaches the
		// list.
		PopupWindow popup = (PopupWindow) setting.chooseTypeText.getTag();
		ListView list = (ListView) popup.getContentView();
		// Position 2, the third entry of deal_warning_type, sets both the jump flag and the sound
		// flag.
		list.performItemClick(null, 2, 2);

		String userId = ((MyApplication) setting.getApplicationContext()).getCommonTrade().getRequestInfo().getUserId();
		// The preferences file is named set plus the user id; for user 200001 it is set200001.
		SharedPreferences prefs = setting.getSharedPreferences("set" + userId, Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("isJump", false));
		assertTrue(prefs.getBoolean("isSound", false));
		assertEquals(2, prefs.getInt("tishi_style_pos", 0));

		String[] labels = setting.getResources().getStringArray(R.array.deal_warning_type);
		Setting again = Robolectric.buildActivity(Setting.class).setup().get();
		assertEquals(labels[2], again.chooseTypeText.getText().toString());
		// The timeout text, which this test leaves unchanged, shows entry 3 of tradeouttime.
		assertEquals(setting.getResources().getStringArray(R.array.tradeouttime)[3], again.outTimeText.getText().toString());
	}
}
