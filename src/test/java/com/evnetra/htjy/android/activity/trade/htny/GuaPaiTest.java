package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Settings;

@RunWith(RobolectricTestRunner.class)
public class GuaPaiTest {

    /** The commodity that the stand-in trades by listing (trade mode 4). */
    private static final String LISTED = "1003";

    /** The listing board of the buy side, as the 摘牌 list of the sell screen loads it. */
    private static GuaPaiListActivity buyBoard(MyApplication app) throws Exception {
        return board(app, false);
    }

    /** The listing board of one side (buy: false), as the 摘牌 lists load it. */
    private static GuaPaiListActivity board(MyApplication app, boolean sellSide) throws Exception {
        Intent intent = new Intent(app, GuaPaiListActivity.class).putExtra("TYPE", sellSide).putExtra("stuffcode", LISTED);
        final GuaPaiListActivity board = Robolectric.buildActivity(GuaPaiListActivity.class, intent).setup().get();
        NyTradeLogon.settle(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        board.timer.cancel();
        return board;
    }

    /**
     * 挂牌 of 3 lots to buy at 400.00 waits on the NY trade server's board (the stand-in), as the
     * 摘牌 list shows it; withdrawn from the order detail (order_list_wd), it leaves the board.
     */
    @Test
    public void aListingWaitsOnTheBoardUntilItIsWithdrawn() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        NyTradeLogon.loggedInHolding("1");
        app.getSharedPreferences("set100001", Context.MODE_PRIVATE).edit().putBoolean("TRADEPROMPT", false).commit();
        Bundle bd = new Bundle();
        bd.putString("stuffcode", LISTED);
        final GuaPaiActivity screen = Robolectric.buildActivity(GuaPaiActivity.class,
                new Intent(app, GuaPaiActivity.class).setAction("homembuild").putExtra("bd", bd)).setup().get();
        ((EditText) screen.findViewById(R.id.et_guapaishu)).setText("3");
        ((EditText) screen.findViewById(R.id.et_guapaijia)).setText("400.00");
        screen.findViewById(R.id.bt_build).performClick();
        NyTradeLogon.settle(() -> screen.isFinishing());

        GuaPaiListActivity board = buyBoard(app);
        assertEquals(1, board.adapter.getCount());
        assertEquals("400.00", ((com.evnetra.htjy.android.entity.account.list.OrderItem) board.adapter.getItem(0)).getPrice());

        TradeRequest request = new TradeRequest(app);
        HashMap<String, Object> mine = request.parseMyOrders(request.queryMyOrders(new String[] { "", "", "", "", "", "1" }));
        @SuppressWarnings("unchecked")
        ArrayList<ArrayList<String>> rows = (ArrayList<ArrayList<String>>) mine.get("resource");
        ArrayList<Object> list = new ArrayList<Object>();
        list.add(rows);
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("list", (ArrayList) list);
        QueryETrust orders = Robolectric.buildActivity(QueryETrust.class, new Intent(app, QueryETrust.class).putExtras(extras))
                .setup().get();
        orders.listView.performItemClick(null, rows.size() - 1, rows.size() - 1);
        final QueryETrustDe detail = Robolectric.buildActivity(QueryETrustDe.class, shadowOf(orders).getNextStartedActivity())
                .setup().get();
        detail.findViewById(R.id.btn_cancle_e).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NyTradeLogon.settle(() -> detail.isFinishing());

        assertEquals(0, buyBoard(app).adapter.getCount());
    }

    /**
     * 摘牌 on the open screen: the second account lists 1 lot to sell at 600.00; the first picks the
     * commodity on 建仓, whose 摘牌 board shows that listing first, and takes its lot with 建仓: the NY
     * trade server's holdings summary (the stand-in) then has 1 more lot bought.
     */
    @Test
    public void takingAnotherAccountsListingBuysItsLot() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        TradeRequest request = secondAccountListsOneLot(app);
        final int before = Integer.parseInt(NyTradeLogon.boughtLots(LISTED));
        app.getSharedPreferences("set100001", Context.MODE_PRIVATE).edit().putBoolean("TRADEPROMPT", false).commit();

        final BuildActivity screen = Robolectric.buildActivity(BuildActivity.class).setup().get();
        android.view.View picker = screen.findViewById(R.id.ll_commodity);
        picker.performClick();
        int row = app.getNyTrade().getMarketData().getFilteredVector()
                .indexOf(app.getNyTrade().getMarketData().getSymbolNames().get(LISTED));
        ((ListView) ((PopupWindow) picker.getTag()).getContentView()).performItemClick(null, row, row);
        final TextView price = (TextView) screen.findViewById(R.id.tv_zhaipaijia);
        NyTradeLogon.settle(() -> price.getText().length() > 0);
        assertEquals("600.00", price.getText().toString());
        ((EditText) screen.findViewById(R.id.et_allowoperation)).setText("1");
        screen.findViewById(R.id.bt_build).performClick();
        NyTradeLogon.settle(() -> screen.isFinishing());

        request.parsePositions(request.queryHoldings(1, ""));
        assertEquals(String.valueOf(before + 1), NyTradeLogon.boughtLots(LISTED));
    }

    /**
     * 挂牌平仓: the first account takes the second's listing of 1 lot; the holding's detail (查询,
     * 持仓明细, the row) opens 挂牌平仓, which refuses the price "." and lists that lot to sell at
     * 610.00: the sell board then shows it.
     */
    @Test
    public void aHoldingListedToCloseWaitsOnTheSellBoard() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        TradeRequest request = secondAccountListsOneLot(app);
        request.parseOrderResult(request.placeTriggerOrder(LISTED, true, "1", true, "1", "", "600.00", "0"));
        app.getSharedPreferences("set100001", Context.MODE_PRIVATE).edit().putBoolean("TRADEPROMPT", false).commit();

        Query hub = Robolectric.buildActivity(Query.class).setup().get();
        hub.findViewById(R.id.bt_holddetailquery).performClick();
        Intent list = NyTradeLogon.nextStarted(hub);
        ArrayList<?> holdings = (ArrayList<?>) list.getExtras().getParcelableArrayList("list").get(0);
        int row = 0;
        for (int i = 0; i < holdings.size(); i++) {
            row = LISTED.equals(((com.evnetra.htjy.android.entity.account.HoldItem) holdings.get(i)).getCommodityId()) ? i : row;
        }
        ActivityController<QueryHoldDetail> rows = Robolectric.buildActivity(QueryHoldDetail.class, list).setup();
        rows.get().listView.performItemClick(null, row, row);
        ActivityController<QueryHoldDetailDe> detail = Robolectric.buildActivity(QueryHoldDetailDe.class,
                shadowOf(rows.get()).getNextStartedActivity()).setup();
        detail.get().findViewById(R.id.bt_guaping).performClick();
        final GuaPingActivity screen = Robolectric.buildActivity(GuaPingActivity.class,
                shadowOf(detail.get()).getNextStartedActivity()).setup().get();
        detail.pause().stop().destroy(); // their refresh timers stop
        rows.pause().stop().destroy();
        ((EditText) screen.findViewById(R.id.et_allowoperation)).setText("1");
        ((EditText) screen.findViewById(R.id.et_guapingjia)).setText(".");
        screen.findViewById(R.id.bt_build).performClick();
        assertEquals("价格必须为数字", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        ((EditText) screen.findViewById(R.id.et_guapingjia)).setText("610.00");
        screen.findViewById(R.id.bt_build).performClick();
        NyTradeLogon.settle(() -> screen.isFinishing());

        boolean listed = false;
        GuaPaiListActivity sells = board(app, true);
        for (int i = 0; i < sells.adapter.getCount(); i++) {
            listed |= "610.00".equals(((com.evnetra.htjy.android.entity.account.list.OrderItem) sells.adapter.getItem(i)).getPrice());
        }
        assertTrue(listed);
    }

    /** The second account lists 1 lot to sell at 600.00; then the first is logged in again. */
    private static TradeRequest secondAccountListsOneLot(MyApplication app) throws Exception {
        NyTradeLogon.logIn("100100000000002", "222222", Settings.CAPTCHA_CODE);
        TradeRequest request = new TradeRequest(app);
        request.parseOrderResult(request.placeListOrder(LISTED, false, "1", true, "1", "", "600.00", "2", "", "1"));
        NyTradeLogon.loggedInHolding("1");
        return request;
    }
}
