/*
 * Opens EditViewParamActivity with a parameter list in the MSG extra, written as
 * name:min:max:default entries joined by semicolons, and drives its fields and buttons directly.
 * The result is read from the shadow activity: the result code and the ZDYGS_GET_MSG_KEY string
 * built from the rows when onClick(null) is called.
 */
package com.evnetra.htjy.android.zdygs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.evnetra.htjy.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditViewParamActivityTest {

    private EditViewParamActivity open(String params) {
        Intent intent = new Intent().putExtra("MSG", params);
        return Robolectric.buildActivity(EditViewParamActivity.class, intent).setup().get();
    }

    /**
     * Fills the four input fields in the order that each entry uses: name, min, max, default.
     */
    private void type(EditViewParamActivity activity, String name, String min, String max, String def) {
        activity.nameEdit.setText(name);
        activity.minEdit.setText(min);
        activity.maxEdit.setText(max);
        activity.defaultEdit.setText(def);
    }

    /** The given parameters come up as rows, a typed one is added, and done hands back all of them. */
    @Test
    public void addsATypedParameterAndReturnsTheList() {
        EditViewParamActivity activity = open("N:1:50:10");
        type(activity, "M", "2", "100", "5");
        activity.addButton.performClick();

        // A successful add clears the name field, which is how the test sees that the row was
        // taken.
        assertEquals("", activity.nameEdit.getText().toString());
        // onClick gets a null view here, and the test treats it as the done action that returns
        // the current rows.
        activity.onClick(null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Every entry ends with a semicolon, the last one included: the given N row comes first,
        // then the added M row.
        assertEquals("N:1:50:10;M:2:100:5;",
                shadowOf(activity).getResultIntent().getStringExtra("ZDYGS_GET_MSG_KEY"));
    }

    /** A half-typed parameter is not added, a row emptied afterwards keeps the screen open, and a deleted row is gone. */
    @Test
    public void refusesEmptyFieldsAndDeletesRows() {
        EditViewParamActivity activity = open("N:1:50:10");
        // The row count is taken before the add so that the add with an empty min can be shown to
        // add nothing.
        int rows = activity.paramTable.getChildCount();
        type(activity, "M", "", "100", "5");
        activity.addButton.performClick();
        assertEquals(rows, activity.paramTable.getChildCount());

        // Child 2 of the table is taken as the N row, and its cell 1 as one of its text fields.
        // Emptying that field makes the following onClick leave the activity open.
        android.widget.TableRow row = (android.widget.TableRow) activity.paramTable.getChildAt(2);
        ((android.widget.EditText) row.getChildAt(1)).setText("");
        activity.onClick(null);
        assertFalse(activity.isFinishing());

        // Cell 4 of the row is its delete control. With the only row gone, the returned string is
        // empty.
        row.getChildAt(4).performClick();
        activity.onClick(null);
        assertEquals("", shadowOf(activity).getResultIntent().getStringExtra("ZDYGS_GET_MSG_KEY"));
    }
}
