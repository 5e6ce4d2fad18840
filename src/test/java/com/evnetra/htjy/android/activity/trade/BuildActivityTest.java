package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.service.PriceService;
import com.evnetra.htjy.android.util.NumberFormatUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuildActivityTest {

    /**
     * After the screen login with the quotes loaded, the order screen shows the HT commodity's open
     * price from the quote server's prices (PriceViewBinder, MyApplication.getPriceEntity); a market
     * open of one lot, confirmed, passes the commodity's open permission and opens a hold at the
     * stand-in that the holdings list shows; the screen closes.
     */
    @Test
    public void marketOpenOfOneLotOpensAHold() throws Exception {
        HtScreenLogin session = HtScreenLogin.logIn("200001", "222222");
        MyApplication app = session.app;
        ServiceController<PriceService> prices = session.loadQuotes();
        String commodity = app.getCommonTrade().getMarketData().getSymbolsVector().get(0);
        Intent intent = new Intent(app, BuildActivity.class).setAction("homembuild").putExtra("stuffcode", commodity);
        BuildActivity screen = Robolectric.buildActivity(BuildActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        String open = ((TextView) screen.findViewById(R.id.tv_open)).getText().toString();
        PriceEntity quote = app.findTaskById(1).getPrices().get(0);
        assertEquals(commodity, app.findTaskById(1).findCommodity(quote.getNumber()).getCode());
        assertEquals(NumberFormatUtil.formatPriceAt(app, quote.getOpen(), quote.getNumber(), 1, 1), open);

        // the order: the cheapest commodity, leaving the account's funds to the other tests of the stand-in
        commodity = app.getCommonTrade().getMarketData().getSymbolsVector().lastElement();
        // the stand-in keeps its holds for the whole run: other tests may have opened some before
        TradeService trade = new TradeService(app);
        trade.parsePositions(trade.buildHoldQuery(1, "1000"));
        int before = 0;
        for (ItemDetail each : app.getCommonTrade().getMarketData().getItemDetails()) {
            before = commodity.equals(each.getStuffCode()) ? Integer.parseInt(each.getAmount()) : before;
        }
        intent = new Intent(app, BuildActivity.class).setAction("homembuild").putExtra("stuffcode", commodity);
        screen = Robolectric.buildActivity(BuildActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) screen.findViewById(R.id.et_allowoperation)).setText("1");
        screen.findViewById(R.id.bt_build).performClick();
        shadowOf(session.app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_ok).performClick();
        final BuildActivity built = screen;
        session.until(() -> built.isFinishing());
        session.stop();
        prices.destroy();

        assertEquals("交易成功", ShadowToast.getTextOfLatestToast());
        ItemDetail hold = null;
        for (ItemDetail each : session.app.getCommonTrade().getMarketData().getItemDetails()) {
            hold = commodity.equals(each.getStuffCode()) ? each : hold;
        }
        assertEquals(String.valueOf(before + 1), hold.getAmount());
    }
}
