package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.price.PriceDetailActivity;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.service.PriceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuickBuySaleTest {

    /**
     * From a quote's detail, 买入 opens the quick order screen: 闪建 of 1 lot adds a long lot that the
     * screen's 多 count shows; 去闪平 turns it to closing, and 闪平 of 1 lot closes it again.
     */
    @Test
    public void quickOpenAndCloseOfOneLot() throws Exception {
        HtScreenLogin session = HtScreenLogin.logIn("200001", "222222");
        ServiceController<PriceService> prices = session.loadQuotes();
        MyApplication app = session.app;
        String commodity = app.getCommonTrade().getMarketData().getSymbolsVector().lastElement();
        PriceEntity quote = null;
        // Keeps the last zone-1 quote whose commodity code matches the symbol. quote stays null if
        // none matches.
        for (PriceEntity each : app.findTaskById(1).getPrices()) {
            quote = commodity.equals(app.findTaskById(1).findCommodity(each.getNumber()).getCode()) ? each : quote;
        }
        TradeService trade = new TradeService(app);
        // Sums the held long lots of that commodity from a holdings query. For example, long rows
        // of 2 and 3 give before 5, and short rows add nothing.
        trade.parsePositions(trade.buildHoldQuery(1, "1000"));
        int before = 0;
        for (ItemDetail each : app.getCommonTrade().getMarketData().getItemDetails()) {
            before += commodity.equals(each.getStuffCode()) && "多".equals(each.getDirection()) ? Integer.parseInt(each.getAmount()) : 0;
        }

        Intent intent = new Intent(app, PriceDetailActivity.class).putExtra("PriceDetailActivity.KEY_CURRENT_PRICE_ENTITY", quote);
        PriceDetailActivity detail = Robolectric.buildActivity(PriceDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.btn_quick_buy).performClick();
        // session.next runs the loop until the detail screen starts another screen, then hands
        // over that screen's intent.
        QuickBuySaleActivity open = Robolectric.buildActivity(QuickBuySaleActivity.class, session.next(detail)).setup().get();
        assertEquals(String.valueOf(before + 1), heldAfterOrder(session, open, before));

        // The bottom left button turns the order to closing by starting a fresh quick screen.
        open.findViewById(R.id.quick_bottom_left).performClick();
        QuickBuySaleActivity close = Robolectric.buildActivity(QuickBuySaleActivity.class, session.next(open)).setup().get();
        String held = heldAfterOrder(session, close, before + 1);
        session.stop();
        // The price service was built apart from the session's services, so it is destroyed on its
        // own.
        prices.destroy();
        // Closing the lot brings the count back to before, which shows as -- when before is zero.
        assertEquals(before == 0 ? "--" : String.valueOf(before), held);
    }

    /** Sends 1 lot from the screen, and gives its 多 count once it differs from the one before. */
    private static String heldAfterOrder(HtScreenLogin session, QuickBuySaleActivity screen, int before) throws Exception {
        TextView held = (TextView) screen.findViewById(R.id.tv_holdbuy);
        // The screen shows -- when there are no long lots. Waiting for the expected text first
        // makes sure the screen shows the earlier holdings before the order goes out.
        final String shown = before == 0 ? "--" : String.valueOf(before);
        session.until(() -> held.getText().toString().equals(shown));
        ((EditText) screen.findViewById(R.id.et_hand)).setText("1");
        screen.findViewById(R.id.quick_bottom_right).performClick();
        // Each wait runs at most 500 rounds. On timeout the unchanged text is returned, and the
        // caller's assertion then fails.
        session.until(() -> !held.getText().toString().equals(shown)
                && !ShadowDialog.getLatestDialog().isShowing()); // the order task has reported
        return held.getText().toString();
    }
}
