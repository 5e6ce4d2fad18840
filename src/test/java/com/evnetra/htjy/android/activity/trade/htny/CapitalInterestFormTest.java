/*
 * Opens the interest form with a chosen number of day records and returns its list, so one test
 * can compare a full page of 20 with a shorter one.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.accountlist.AccountDetail;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CapitalInterestFormTest {

    /**
     * Every record gets the same session id and nothing else; only the number of records matters
     * here.
     */
    private static ListView open(int days) {
        ArrayList<AccountDetail> list = new ArrayList<AccountDetail>();
        for (int i = 0; i < days; i++) {
            AccountDetail day = new AccountDetail();
            day.setSessionId("1700000000000");
            list.add(day);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CapitalInterestForm.class);
        // ArrayList is Serializable, so the whole list goes into the intent as a single extra.
        intent.putExtra("dayinterest", list);
        return (ListView) Robolectric.buildActivity(CapitalInterestForm.class, intent).setup().get()
                .findViewById(R.id.listView);
    }

    /** The queried days are listed; a full page of 20 gets the "more" footer, a shorter one none. */
    @Test
    public void listsTheDaysAndOffersMoreOnlyAfterAFullPage() {
        // 20 rows plus the footer give an adapter count of 21, since a ListView with a footer
        // counts it in its wrapped adapter.
        ListView full = open(20);
        assertEquals(1, full.getFooterViewsCount());
        assertEquals(21, full.getAdapter().getCount());

        // 3 rows is short of a page: no footer, so the count equals the rows.
        ListView shorter = open(3);
        assertEquals(0, shorter.getFooterViewsCount());
        assertEquals(3, shorter.getAdapter().getCount());
    }
}
