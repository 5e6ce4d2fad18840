package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.parser.ResponseParser;
import com.evnetra.htjy.android.service.PriceService;
import com.evnetra.htjy.android.sync.tasks.KLineRequest;
import com.evnetra.htjy.android.util.NumberFormatUtil;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.w3c.dom.Element;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class BuildActivityTest {

    /**
     * With the quotes loaded, an HT login's order screen (a hold's build) shows the HT commodity's
     * open price from the quote server's prices (PriceViewBinder, MyApplication.getPriceEntity).
     */
    @Test
    public void orderScreenShowsTheQuoteOfTheHtCommodity() throws Exception {
        StandInServers.startAll();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        InputStream in = new RequestEncryptor().postBinary(new AccountStore(app).getRequestData(app).getBytes("UTF-8"),
                AppConfig.contentServerUrl1);
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        in.close();
        new TokenProvider(app).saveToken((Element) root.getElementsByTagName("TKNB").item(0));
        app.setMarketData(new ResponseParser(app).parse(root));
        app.getSession().setServerTime(System.currentTimeMillis());
        for (SpecItem item : app.getMarketData().getContent().getSpecGroup().getSpecItems()) {
            AppConfig.zuUrls.put(item.getOrder(), new RouteSelector(app, item.getOrder()).pickRandomRoute());
            PriceData zone = new PriceData();
            zone.setPageNumber(item.getOrder());
            app.addTask(zone);
        }
        final boolean[] loaded = new boolean[1];
        new KLineRequest(app, new KLineRequest.LoadCallback() {
            public void onSuccess() {
                loaded[0] = true;
            }

            public void onFailure() {
            }
        }).start();
        for (int i = 0; i < 500 && !loaded[0]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ServiceController<PriceService> prices = Robolectric.buildService(PriceService.class).create();
        for (int i = 0; i < 500 && app.findTaskById(1).getPrices() == null; i++) {
            Thread.sleep(20);
        }
        assertTrue((Boolean) new AccountApi(app).login(false, "200001", "222222", null, null, 1, 1).get("result"));
        AccountDao dao = new AccountDao(app);
        dao.saveAndAutoLogin("1", "1", "200001");
        app.getCommonTrade().setCurrent(dao.getAutoLoginAccount("1", "1"));
        String commodity = app.getCommonTrade().getMarketData().getSymbolsVector().get(0);

        Intent intent = new Intent(app, BuildActivity.class).setAction("homembuild").putExtra("stuffcode", commodity);
        ActivityController<BuildActivity> screen = Robolectric.buildActivity(BuildActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        String open = ((TextView) screen.get().findViewById(R.id.tv_open)).getText().toString();
        screen.destroy();
        prices.destroy();

        PriceEntity quote = app.findTaskById(1).getPrices().get(0);
        assertEquals(commodity, app.findTaskById(1).findCommodity(quote.getNumber()).getCode());
        assertEquals(NumberFormatUtil.formatPriceAt(app, quote.getOpen(), quote.getNumber(), 1, 1), open);
    }
}
