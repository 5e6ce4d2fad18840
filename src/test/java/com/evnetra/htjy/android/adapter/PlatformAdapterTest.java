/*
 * Checks that PlatformAdapter names each CategoryGroup in a Spinner row and returns the group
 * itself as the selected item. The two groups carry only a name.
 */
package com.evnetra.htjy.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.Spinner;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.CategoryGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformAdapterTest {

    /** The login's platform spinner names each exchange of the directory reply and hands back the chosen one. */
    @Test
    public void spinnerNamesTheExchanges() {
        // Only the name of each group is set, which is all the row view shows.
        List<CategoryGroup> platforms = new ArrayList<CategoryGroup>();
        for (String name : new String[] {"华通", "农交所"}) {
            CategoryGroup group = new CategoryGroup();
            group.setName(name);
            platforms.add(group);
        }
        Spinner spinner = new Spinner(RuntimeEnvironment.getApplication());
        spinner.setAdapter(new PlatformAdapter(RuntimeEnvironment.getApplication(), platforms));
        spinner.setSelection(1);

        // assertSame requires the adapter's item to be the very group passed in, not a copy or its
        // name.
        assertSame(platforms.get(1), spinner.getSelectedItem());
        // The row's tv_1 shows the group's name at the same position.
        assertEquals("农交所", ((TextView) spinner.getAdapter().getView(1, null, spinner).findViewById(R.id.tv_1)).getText().toString());
    }
}
