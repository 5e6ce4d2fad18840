/*
 * Robolectric test of the notice path. The query screen starts the list screen with the notices as
 * rows of strings, and tapping a row starts the detail screen with that notice's fields.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.evnetra.htjy.android.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublicInfoTest {

    /**
     * 公告 of today lists the NY trade server's notices (the stand-in), newest first; a notice's
     * row opens its text.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void theNoticesListAndOneOpensItsText() throws Exception {
        NyTradeLogon.logOn();
        PublicInfo query = Robolectric.buildActivity(PublicInfo.class).setup().get();
        query.findViewById(R.id.bt_query).performClick();
        // nextStarted polls for up to 5 s (100 rounds of 50 ms) until the screen starts another;
        // the notices travel as element 0 of the "list" parcelable array list.
        Intent listIntent = NyTradeLogon.nextStarted(query);
        List<List<String>> notices = (List<List<String>>) listIntent.getExtras().getParcelableArrayList("list").get(0);
        assertEquals(2, notices.size());
        // Column 1 of a row is the title; since the list is newest first, the top row holds the
        // latest notice.
        assertEquals("关于风险提示的公告", notices.get(0).get(1));

        PublicInfoLoader list = Robolectric.buildActivity(PublicInfoLoader.class, listIntent).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView_info);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent detail = NyTradeLogon.nextStarted(list);
        List<String> text = (List<String>) detail.getExtras().getParcelableArrayList("list").get(0);
        // In the detail list, index 3 holds the title and index 4 the body text.
        assertEquals("关于风险提示的公告", text.get(3));
        assertEquals("市场波动加大，请投资者控制仓位，注意风险。", text.get(4));
    }
}
