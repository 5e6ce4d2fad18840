/*
 * Checks QuickConfirmDialog against the preferences of the NY trade session's account. Account
 * number 2002 is set first, so the file read is "set2002". The same dialog is shown twice, OK is
 * clicked once unticked and once ticked, and the quickprompt flag is read after each click.
 */
package com.evnetra.htjy.android.widget.trade.htny;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.evnetra.htjy.android.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickConfirmDialogTest {

    /** OK with "don't ask again" ticked closes the prompt and turns the quick-trade prompt off in the NY user's settings; OK unticked keeps it. */
    @Test
    public void okSavesTheNoPromptChoiceOnlyWhenTicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ((MyApplication) activity.getApplicationContext()).getNyTrade().getSession().setAccountNo("2002");
        SharedPreferences prefs = activity.getSharedPreferences("set2002", Context.MODE_PRIVATE);
        QuickConfirmDialog dialog = new QuickConfirmDialog(activity);

        // The read defaults to true, so this passes only if the unticked OK leaves the key absent
        // or true.
        dialog.showPrompt("买入", "确认买入?").performClick();
        assertFalse(dialog.getPopup().isShowing());
        assertTrue(prefs.getBoolean("quickprompt", true));

        // Showing again on the same instance reopens the popup, so the box ticked next belongs to
        // this second prompt.
        dialog.showPrompt("买入", "确认买入?");
        dialog.getPromptCheckBox().setChecked(true);
        dialog.okButton.performClick();
        assertFalse(dialog.getPopup().isShowing());
        assertFalse(prefs.getBoolean("quickprompt", true));
    }
}
