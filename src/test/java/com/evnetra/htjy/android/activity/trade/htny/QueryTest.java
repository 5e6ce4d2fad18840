/*
 * Checks that the query hub's holding-detail button opens QueryHoldDetail with the server's
 * holdings. The bought holding of the logged-in commodity must be among them, and the list must
 * show one row per holding.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.account.HoldItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QueryTest {

    /**
     * The query hub's holding-detail button asks the NY trade server (the stand-in) for the
     * holdings and opens their list, which shows every holding, the bought one among them.
     */
    @Test
    public void theHoldingDetailQueryListsTheHoldings() throws Exception {
        // The returned code is the commodity the account holds bought lots of.
        String code = NyTradeLogon.loggedInHolding("4");
        Query hub = Robolectric.buildActivity(Query.class).setup().get();
        hub.findViewById(R.id.bt_holddetailquery).performClick();
        Intent detail = NyTradeLogon.nextStarted(hub);

        assertEquals(QueryHoldDetail.class.getName(), detail.getComponent().getClassName());
        // The first element of the "list" extra is the list of HoldItem rows.
        ArrayList<?> holdings = (ArrayList<?>) detail.getExtras().getParcelableArrayList("list").get(0);
        boolean bought = false;
        for (Object holding : holdings) {
            // The |= keeps the flag set once any holding matches both the code and the bought
            // side.
            bought |= code.equals(((HoldItem) holding).getCommodityId()) && "购入".equals(((HoldItem) holding).getType());
        }
        assertTrue(bought);
        ActivityController<QueryHoldDetail> controller = Robolectric.buildActivity(QueryHoldDetail.class, detail).setup();
        ListView view = (ListView) controller.get().findViewById(R.id.listView_Holder_Detail);
        // A ListView with footers wraps its adapter so that the count includes them, so the
        // footers are taken off to count the holding rows.
        int shown = view.getAdapter().getCount() - view.getFooterViewsCount();
        // The screen is destroyed before the assertion, so its timer is stopped even when the
        // assertion fails.
        controller.pause().stop().destroy(); // its refresh timer stops
        assertEquals(holdings.size(), shown);
    }
}
