/*
 * Tests DialogUtil's helpers one by one. These cover a confirm dialog that runs its action only on
 * the positive button, a list popup bound to a TextView, and the request sign. They also cover
 * price formatting by step and the date checks used by the query forms. The dialog and popup tests
 * build a set-up Robolectric activity to host their windows; the other tests need none.
 */
package com.evnetra.htjy.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    @Test
    public void confirmDialogRunsItsRunnableOnOkOnly() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final AtomicBoolean ran = new AtomicBoolean();
        Runnable action = new Runnable() {
            @Override
            public void run() {
                ran.set(true);
            }
        };
        // The negative button comes first so the runnable must still be unrun. Idling the main
        // looper lets any posted click work finish before the check.
        AlertDialog cancelled = DialogUtil.showConfirmDialog(activity, "退出登录?", action);
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ran.get());

        AlertDialog confirmed = DialogUtil.showConfirmDialog(activity, "退出登录?", action);
        confirmed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ran.get());
        // After running the action, the dialog has also dismissed itself.
        assertFalse(confirmed.isShowing());
    }

    @Test
    public void listDropsDownUnderItsTextViewAndHandsOnThePick() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        final int[] picked = {-1};
        // The popup is kept as the anchor's tag, which is how both this listener and the test
        // reach it.
        DialogUtil.bindListDialog(anchor, Arrays.asList("弹出", "声音"), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked[0] = position;
                ((PopupWindow) anchor.getTag()).dismiss();
            }
        });
        // Clicking the anchor opens the popup. The list position clicked below, 1, reaches the
        // listener unchanged.
        anchor.performClick();
        PopupWindow popup = (PopupWindow) anchor.getTag();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        list.performItemClick(null, 1, 1);
        assertEquals(1, picked[0]);
        assertFalse(popup.isShowing());
    }

    @Test
    public void requestSignIsAFreshMd5HexEachTime() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Two calls in a row must differ, so each sign is freshly made. Both are 32 lowercase hex
        // digits, the hex form of an MD5 digest.
        String first = DialogUtil.buildRequestSign(app);
        String second = DialogUtil.buildRequestSign(app);
        assertTrue(first.matches("[0-9a-f]{32}"));
        assertNotEquals(first, second);
    }

    @Test
    public void pricesFollowTheStepsDecimals() {
        assertEquals(2, DialogUtil.getDecimalPlaces("0.01"));
        assertEquals(0, DialogUtil.getDecimalPlaces("1"));
        assertEquals(1, DialogUtil.getDecimalPlaces("0.50"));
        // Rounds to the step's decimal count with halves going up: 12.3456 at two places gives
        // 12.35, and 2.5 with step 1 gives 3.
        assertEquals("12.35", DialogUtil.formatByStep("12.3456", "0.01"));
        assertEquals("3", DialogUtil.formatByStep("2.5", "1"));
        assertEquals("2.00", DialogUtil.formatDecimal("2"));
        assertTrue(DialogUtil.checkDecimalPlaces("1.25", 2));
        assertFalse(DialogUtil.checkDecimalPlaces("1.255", 2));
        assertTrue(DialogUtil.checkDecimalPlaces("7", 0));
        assertTrue(DialogUtil.isNumeric("-3.5"));
        // A trailing dot and exponent notation are both rejected, while a leading minus sign is
        // accepted.
        assertFalse(DialogUtil.isNumeric("3."));
        assertFalse(DialogUtil.isNumeric("1e3"));
        // Both values are scaled down by 10 to the power of the byte: 25/100 + 1000/100 = 0.25 +
        // 10 = 10.25.
        assertEquals(10.25, DialogUtil.scaledSum(25, 1000, (byte) 2), 1e-9);
    }

    @Test
    public void dateChecksOfTheQueryForms() {
        Calendar now = Calendar.getInstance();
        GregorianCalendar today = new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        GregorianCalendar yesterday = (GregorianCalendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(DialogUtil.isTodayOrLater(today));
        assertFalse(DialogUtil.isTodayOrLater(yesterday));

        GregorianCalendar thirteenMonthsAgo = (GregorianCalendar) today.clone();
        thirteenMonthsAgo.add(Calendar.MONTH, -13);
        assertTrue(DialogUtil.isWithinOneYear(thirteenMonthsAgo, new GregorianCalendar()));
        assertFalse(DialogUtil.isWithinOneYear(yesterday, new GregorianCalendar()));

        Calendar start = DialogUtil.parseDate("2026/01/31");
        // A range from the last day of one month to the last day of the next is not over a month;
        // one day later is.
        assertFalse(DialogUtil.isRangeOverMonth(start, DialogUtil.parseDate("2026/02/28")));
        assertTrue(DialogUtil.isRangeOverMonth(start, DialogUtil.parseDate("2026/03/01")));
        assertTrue(DialogUtil.isStartAfterEnd(DialogUtil.parseDate("2026/03/02"), start));
        assertEquals("2026/03/07", "2026/" + DialogUtil.formatMonthDay(3, 7));
        // Passing true turns slashes into dashes and appends the end-of-day time 23:59:59.
        assertEquals("2026-03-07 23:59:59", DialogUtil.toQueryEndTime("2026/03/07", true));
    }
}
