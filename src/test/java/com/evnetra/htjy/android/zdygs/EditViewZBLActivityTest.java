/*
 * Opens EditViewZBLActivity with three statements in the MSG extra, written as label:expression
 * pairs joined by semicolons, and checks that zblContainer gets one row per statement. It then
 * removes the middle statement through the second child of its row.
 */
package com.evnetra.htjy.android.zdygs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditViewZBLActivityTest {

    /** The delete button shows a remove mark per statement; removing the second one stores the rest. */
    @Test
    public void removesAStatement() {
        Intent intent = new Intent().putExtra("MSG", "A:CLOSE;B:OPEN;C:HIGH");
        EditViewZBLActivity activity =
                Robolectric.buildActivity(EditViewZBLActivity.class, intent).setup().get();
        assertEquals(3, activity.zblContainer.getChildCount());

        activity.doClick(activity.delButton);
        ((LinearLayout) activity.zblContainer.getChildAt(1)).getChildAt(1).performClick();

        assertEquals(2, activity.zblContainer.getChildCount());
        // The remaining list is read from the zdygs_shared_pre preferences and keeps the input's
        // form, with no trailing semicolon.
        assertEquals("A:CLOSE;C:HIGH", activity.getSharedPreferences("zdygs_shared_pre",
                Context.MODE_PRIVATE).getString("ZDYGS_NEED_REFRESH_EXP_VAL", null));
    }
}
