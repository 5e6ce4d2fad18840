/*
 * Opens InsertFucntionActivity, checks the function list in insert_function_lv, narrows it with
 * categorySpinner, then picks an item and inserts it. The chosen name comes back as RESULT_OK with
 * the ZDYGS_INSERT_fUNCTION_REQUEST_CODE_KEY extra.
 */
package com.evnetra.htjy.android.zdygs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import com.evnetra.htjy.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InsertFucntionActivityTest {

    /** The picker lists the formula functions, filters them by category and returns the one picked. */
    @Test
    public void filtersByCategoryAndReturnsThePickedFunction() {
        InsertFucntionActivity activity = Robolectric.buildActivity(InsertFucntionActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.insert_function_lv);
        // The initial list holds all 13 functions, more than the three of any one category checked
        // below.
        assertEquals(13, list.getAdapter().getCount());

        // spinner position 3 is the third category, math: ABS, MAX and SUM
        activity.categorySpinner.setSelection(3);
        // The spinner's selection is handled through the main looper, so the looper is idled
        // before the adapter is read.
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getAdapter().getCount());
        // Item 1 of the filtered list must give "max" from b(), the same string the insert later
        // returns.
        assertEquals("max", ((com.a.a.d.c) list.getAdapter().getItem(1)).b());

        // A click at position 1 with id 1 picks that item, and the help text shown for it starts
        // with MAX.
        list.performItemClick(null, 1, 1);
        assertTrue(activity.emptyTextView.getText().toString().startsWith("MAX"));
        activity.insertButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("max", shadowOf(activity).getResultIntent().getStringExtra("ZDYGS_INSERT_fUNCTION_REQUEST_CODE_KEY"));
    }
}
