package com.evnetra.htjy.android.manager.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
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
import org.robolectric.shadows.ShadowLooper;
import org.w3c.dom.Element;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class PriceViewBinderTest {

    /**
     * With the quotes loaded, the HT order screen's price panel shows an HT commodity's open price
     * from the quote server's prices (MyApplication.getPriceEntity on the HT commodity code).
     */
    @Test
    public void htPricePanelShowsTheQuoteOfTheHtCommodity() throws Exception {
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
        Robolectric.buildService(PriceService.class).create();
        for (int i = 0; i < 500 && app.findTaskById(1).getPrices() == null; i++) {
            Thread.sleep(20);
        }
        assertTrue((Boolean) new AccountApi(app).login(false, "200001", "222222", null, null, 1, 1).get("result"));
        AccountDao dao = new AccountDao(app);
        dao.saveAndAutoLogin("1", "1", "200001");
        app.getCommonTrade().setCurrent(dao.getAutoLoginAccount("1", "1"));
        String commodity = app.getCommonTrade().getMarketData().getSymbolsVector().get(0);

        TextView[] views = new TextView[10];
        for (int i = 0; i < views.length; i++) {
            views[i] = new TextView(app);
        }
        PriceViewBinder.bindPriceDetail(app, app.getResources(), views[0], views[1], views[2], views[3], views[4],
                views[5], views[6], views[7], views[8], views[9], commodity);

        PriceEntity quote = app.findTaskById(1).getPrices().get(0);
        assertEquals(commodity, app.findTaskById(1).findCommodity(quote.getNumber()).getCode());
        assertEquals(NumberFormatUtil.formatPriceAt(app, quote.getOpen(), quote.getNumber(), 1, 1),
                views[5].getText().toString());
    }
}
