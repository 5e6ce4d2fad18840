/*
 * Checks the interest-list adapter's row for a single AccountDetail whose fields carry other data.
 * The account name holds the interest, the nick name holds the bank, and the session id holds the
 * clear date in milliseconds.
 */
package com.evnetra.htjy.android.adapter2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.accountlist.AccountDetail;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterestAdapterTest {

    /** A day's interest record fills its row; the clear date, sent as milliseconds, shows as a day. */
    @Test
    public void showsADaysInterestRecord() {
        AccountDetail day = new AccountDetail();
        day.setAccountName("12.50");
        day.setNickName("工商银行");
        // The expected date text is taken from DialogUtil.formatDayFromMillis on the same string,
        // so the check follows that helper's format and the time zone of the run.
        day.setSessionId("1700000000000");
        ArrayList<AccountDetail> days = new ArrayList<AccountDetail>();
        days.add(day);

        InterestAdapter adapter = new InterestAdapter(RuntimeEnvironment.getApplication(), days);
        // Both convertView and the parent are null here, so the row is inflated fresh.
        View row = adapter.getView(0, null, null);

        assertEquals(1, adapter.getCount());
        assertEquals("12.50", ((TextView) row.findViewById(R.id.INTEREST)).getText().toString());
        assertEquals("工商银行", ((TextView) row.findViewById(R.id.BANK_NAME)).getText().toString());
        assertEquals(DialogUtil.formatDayFromMillis("1700000000000"),
                ((TextView) row.findViewById(R.id.CLEAR_DATE)).getText().toString());
    }
}
