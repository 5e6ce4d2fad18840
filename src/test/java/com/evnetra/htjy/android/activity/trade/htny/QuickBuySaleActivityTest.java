package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.price.PriceDetailActivity;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuickBuySaleActivityTest {

    /**
     * The quick screen of the NY flavours (QuickBuyActivityResolver) opened as a quote's detail asks
     * for it: with its 买入, 1 lot and 速摘 buy it at the NY trade server (the stand-in); with its 卖出,
     * 1 lot and 速转 close it again.
     */
    @Test
    public void quickBuyOpensALotAndQuickSaleClosesIt() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        final String code = NyTradeLogon.loggedInHolding("1");
        final int before = Integer.parseInt(NyTradeLogon.boughtLots(code));
        PriceEntity price = null;
        for (PriceEntity p : app.findTaskById(1).getPrices()) {
            price = code.equals(p.getSymbol()) ? p : price;
        }
        PriceDetailActivity detail = Robolectric.buildActivity(PriceDetailActivity.class,
                new Intent(app, PriceDetailActivity.class).putExtra("PriceDetailActivity.KEY_CURRENT_PRICE_ENTITY", price))
                .setup().get();

        quick(detail, R.id.btn_quick_buy, R.id.bt_buy);
        assertEquals(String.valueOf(before + 1), NyTradeLogon.boughtLots(code));
        quick(detail, R.id.btn_quick_sale, R.id.bt_sell); // the bought side (the account may hold both)
        assertEquals(String.valueOf(before), NyTradeLogon.boughtLots(code));
    }

    /** The detail's quick button, then the side, 1 lot and the quick screen's order button; waits for the holdings to change. */
    private static void quick(PriceDetailActivity detail, int button, int side) throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        detail.findViewById(button).performClick();
        Intent asked = shadowOf(detail).getNextStartedActivity();
        ActivityController<QuickBuySaleActivity> controller = Robolectric.buildActivity(QuickBuySaleActivity.class,
                new Intent(app, QuickBuySaleActivity.class).putExtras(asked)).setup();
        QuickBuySaleActivity screen = controller.get();
        screen.findViewById(side).performClick();
        ((EditText) screen.findViewById(R.id.et_hand)).setText("1");
        final String code = screen.commodityCode;
        final String lots = NyTradeLogon.boughtLots(code);
        if (side == R.id.bt_sell) { // up to the lots held, less those that orders hold (none)
            assertEquals("范围1~" + lots, ((TextView) screen.findViewById(R.id.tv_range)).getText().toString());
        }
        screen.findViewById(R.id.quick_bottom_right).performClick();
        final TradeRequest request = new TradeRequest(app);
        NyTradeLogon.settle(() -> {
            request.parsePositions(request.queryHoldings(1, ""));
            return !lots.equals(NyTradeLogon.boughtLots(code))
                    && !ShadowDialog.getLatestDialog().isShowing(); // the order task has reported
        });
        controller.pause().stop().destroy(); // its quote timer stops
    }
}
