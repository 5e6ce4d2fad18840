/*
 * Runs one close through the query screens. A logged-in session with quotes loaded places a direct
 * order for the last symbol. Then it goes Query → QueryHoldTotal → QueryHoldTotalDe →
 * DropActivity, each screen built from the intent that session.next takes from the previous one.
 * After the close, account info and holds are fetched again through TradeService and compared with
 * the screens.
 */
package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.service.PriceService;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HoldTotalDropTest {

    /**
     * 查询 → 持仓汇总 lists the commodity's long lots as 多 with their count; its detail's 平仓 closes
     * one lot at market by commodity (DropActivity, HUIZONGDROP) and the stand-in holds one lot less.
     * 账户信息 then counts the floating profit once: its 可用 less the live floating profit is the
     * server's free funds (starting funds, transfers and closed profit less fees, margin and frozen money).
     */
    @Test
    public void holdTotalClosesOneLotOfTheCommodity() throws Exception {
        HtScreenLogin session = HtScreenLogin.logIn("200001", "222222");
        ServiceController<PriceService> prices = session.loadQuotes();
        String commodity = session.app.getCommonTrade().getMarketData().getSymbolsVector().lastElement();
        TradeService trade = new TradeService(session.app);
        // An order for the last symbol is placed first so that a long hold of it exists for the
        // list; parseNullable's map must report result true.
        assertTrue((Boolean) trade.parseNullable(trade.buildOrder(commodity, true, "2", "65535", true, "1", "")).get("result"));

        Query query = Robolectric.buildActivity(Query.class).setup().get();
        query.findViewById(R.id.bt_holdquery).performClick();
        QueryHoldTotal total = Robolectric.buildActivity(QueryHoldTotal.class, session.next(query)).setup().get();
        ArrayList<ItemDetail> holds = session.app.getCommonTrade().getMarketData().getItemDetails();
        int row = 0;
        // There is no upper bound here: this relies on the order above having produced a long row
        // for the commodity.
        while (!commodity.equals(holds.get(row).getStuffCode()) || !"多".equals(holds.get(row).getDirection())) {
            row++;
        }
        int held = Integer.parseInt(holds.get(row).getAmount());
        ListView list = (ListView) total.findViewById(R.id.listView_Holder);
        // The adapter's positions match the holds list, so the view at row shows the same hold.
        android.view.View shown = list.getAdapter().getView(row, null, list);
        assertEquals("多", ((TextView) shown.findViewById(R.id.tv_6)).getText().toString());
        assertEquals(String.valueOf(held), ((TextView) shown.findViewById(R.id.tv_8)).getText().toString());

        // Row is passed as both position and id; the click starts the detail screen that
        // session.next then returns.
        list.performItemClick(shown, row, row);
        QueryHoldTotalDe detail = Robolectric.buildActivity(QueryHoldTotalDe.class, session.next(total)).setup().get();
        detail.findViewById(R.id.btn_p).performClick();
        DropActivity drop = Robolectric.buildActivity(DropActivity.class, session.next(detail)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) drop.findViewById(R.id.et_allowoperation)).setText("1");
        drop.findViewById(R.id.bt_drop).performClick();
        // The confirmation is a popup window, and its bt_ok sends the close.
        shadowOf(session.app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_ok).performClick();
        session.until(() -> drop.isFinishing());
        // Account info is fetched again after the close so that the AccountInfo built next shows
        // the figures after the close.
        trade.parseAccountInfo(trade.buildAccountInfo());
        AccountInfo info = Robolectric.buildActivity(AccountInfo.class).setup().get();
        // tv_7 minus tv_5 must match firm info index 6 within 0.015, which leaves room for the
        // two-decimal rounding of both displayed values.
        assertEquals(Double.parseDouble(session.app.getCommonTrade().getMarketData().getFirmInfo().get(6)),
                Double.parseDouble(((TextView) info.findViewById(R.id.tv_7)).getText().toString())
                        - Double.parseDouble(((TextView) info.findViewById(R.id.tv_5)).getText().toString()), 0.015);
        session.stop();
        prices.destroy();

        assertEquals("交易成功", ShadowToast.getTextOfLatestToast());
        // The holds are queried directly after the session stops; the sum over every long row of
        // the commodity must be one lot less than held.
        trade.parsePositions(trade.buildHoldQuery(1, "1000"));
        int after = 0;
        for (ItemDetail each : session.app.getCommonTrade().getMarketData().getItemDetails()) {
            after += commodity.equals(each.getStuffCode()) && "多".equals(each.getDirection()) ? Integer.parseInt(each.getAmount()) : 0;
        }
        assertEquals(held - 1, after);
    }
}
