/*
 * Opens TradeConfirmDialog on a bare Robolectric activity and checks what its OK and cancel
 * buttons do to the popup and to the user's preference file. The file is named "set" plus the user
 * id from the application's common trade request info, and both tests read it through userSettings
 * after the click.
 */
package com.evnetra.htjy.android.widget.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradeConfirmDialogTest {

	private SharedPreferences userSettings(Activity activity) {
		// The preferences are per user: for user id U the file is "set" followed by U, so this
		// helper reads the same file only while the request info holds the same id.
		String userId = ((MyApplication) activity.getApplicationContext()).getCommonTrade().getRequestInfo().getUserId();
		return activity.getSharedPreferences("set" + userId, Context.MODE_PRIVATE);
	}

	/** OK with "don't ask again" ticked closes the popup and turns the quick-order prompt off for this user. */
	@Test
	public void okWithDontAskAgainStopsThePrompt() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TradeConfirmDialog dialog = new TradeConfirmDialog(activity);

		// showPrompt opens the popup and hands back its OK button, so the test can click it
		// directly.
		Button ok = dialog.showPrompt("市价建仓", "买入 1 手");
		assertTrue(dialog.getPopup().isShowing());
		dialog.getPromptCheckBox().setChecked(true);
		ok.performClick();

		assertFalse(dialog.getPopup().isShowing());
		// OK with the box ticked changes two keys: the int style key becomes 1 and the quickprompt
		// flag becomes false. The read defaults, 0 and true, make a missing write fail each check.
		assertEquals(1, userSettings(activity).getInt("tishi_style_quickprompt", 0));
		assertFalse(userSettings(activity).getBoolean("quickprompt", true));
	}

	/** Cancel only closes the popup; the stored choice stays. */
	@Test
	public void cancelKeepsTheSettings() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TradeConfirmDialog dialog = new TradeConfirmDialog(activity);

		dialog.showPrompt("市价平仓", "卖出 1 手");
		dialog.getPromptCheckBox().setChecked(true);
		// There is no getter for cancel, so it is found by the id bt_cancel in the popup's content
		// view.
		dialog.getPopup().getContentView().findViewById(R.id.bt_cancel).performClick();

		assertFalse(dialog.getPopup().isShowing());
		// The check uses contains rather than reading a value, so any write of the style key on
		// cancel, even one of 0, fails the test.
		assertFalse(userSettings(activity).contains("tishi_style_quickprompt"));
	}
}
