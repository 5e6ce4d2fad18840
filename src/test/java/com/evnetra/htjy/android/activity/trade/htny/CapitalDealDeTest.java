/*
 * Builds the intent the deal list would send, two nine-field deal rows plus an index, opens the
 * detail screen and reads its list adapter, then presses back.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CapitalDealDeTest {

    /** The deal list hands over all rows and an index, as CapitalDealItemClickListener does; the screen lists that row under the deal labels, and back closes it. */
    @Test
    public void showsTheChosenDealUnderItsLabels() {
        // Each row has nine fields, which matches the nine entries the detail adapter is expected
        // to hold; field 3 is the deal count, 1 for D1 and 3 for D2.
        ArrayList<ArrayList<String>> records = new ArrayList<ArrayList<String>>();
        records.add(new ArrayList<String>(Arrays.asList("D1", "银", "购入", "1", "5.1", "5.1", "0.1", "09:00", "0101")));
        records.add(new ArrayList<String>(Arrays.asList("D2", "铜", "售出", "3", "7.2", "21.6", "0.3", "10:00", "0102")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CapitalDealDe.class);
        // Index 1 picks the second row, D2.
        intent.putExtra("index", 1);
        Bundle bundle = new Bundle();
        // The whole row list travels as element 0 of the parcelable list "list", the same shape
        // CapitalTest reads back from the deal form's intent.
        ArrayList list = new ArrayList();
        list.add(records);
        bundle.putParcelableArrayList("list", list);
        intent.putExtras(bundle);

        CapitalDealDe activity = Robolectric.buildActivity(CapitalDealDe.class, intent).setup().get();
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listView)).getAdapter();
        assertEquals(9, adapter.getCount());
        // Position 3 is the fourth field: label 交易数量 and, for D2, the value 3, which tells it
        // apart from D1's 1.
        View row = adapter.getView(3, null, null);
        assertEquals("交易数量", ((TextView) row.findViewById(R.id.tvAttribute)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());

        // isFinishing turns true once finish() has been called, so it shows that back closed the
        // screen.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
