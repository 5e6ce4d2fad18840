/*
 * Checks that HoldTotalAdapter reads a flat list of strings as records of 12 values each. It
 * colours each record's profit cell by sign: green for a loss, red for a gain and white for zero.
 */
package com.evnetra.htjy.android.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HoldTotalAdapterTest {
    /**
     * The profit sits at index 3 of each 12-value record; the other values only fill the record
     * out.
     */
    private static ArrayList<String> record(String code, String profit) {
        return new ArrayList<String>(Arrays.asList(code, "name", "buy", profit, "5", "6", "7", "8", "9", "10", "11", "12"));
    }

    private static TextView profitCell(HoldTotalAdapter adapter, int position) {
        Context context = RuntimeEnvironment.getApplication();
        // A FrameLayout parent gives the inflated row its layout parameters.
        return (TextView) adapter.getView(position, null, new FrameLayout(context)).findViewById(R.id.tv_4);
    }

    @Test
    public void colorsEachRecordsProfitBySign() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> values = record("AG", "-3.5");
        values.addAll(record("AU", "12"));
        values.addAll(record("CU", "0"));
        HoldTotalAdapter adapter = new HoldTotalAdapter(context, values);

        // 36 values make 3 records, so the adapter groups every 12 values into a row.
        assertEquals(3, adapter.getCount());
        TextView loss = profitCell(adapter, 0);
        assertEquals("-3.5", loss.getText().toString());
        assertEquals(context.getResources().getColor(R.color.yingkui_green), loss.getCurrentTextColor());
        TextView gain = profitCell(adapter, 1);
        assertEquals("12", gain.getText().toString());
        assertEquals(context.getResources().getColor(R.color.yingkui_red), gain.getCurrentTextColor());
        // A profit of exactly "0" is neither loss nor gain and gets white.
        assertEquals(context.getResources().getColor(R.color.white), profitCell(adapter, 2).getCurrentTextColor());
    }
}
