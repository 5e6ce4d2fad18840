package com.evnetra.htjy.android.activity.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.widget.EditText;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.PriceData;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.manager.RouteSelector;
import com.evnetra.htjy.android.service.PriceService;
import com.evnetra.htjy.android.sync.tasks.KLineRequest;
import com.evnetra.htjy.android.data.StartupDirectory;

import java.util.ArrayList;
import java.util.List;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.w3c.dom.Element;


/**
 * Test helper: the HT login as the walk makes it against the stand-ins: the startup's directory reply
 * kept with a quote task for each zone, then the login screen's 登录 with the account typed; the services it starts run as the system
 * would run them until the screen closes.
 */
public final class HtScreenLogin {

    final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    final List<ServiceController<? extends Service>> services = new ArrayList<ServiceController<? extends Service>>();
    final List<Class<?>> started = new ArrayList<Class<?>>();
    Login login;

    public static HtScreenLogin logIn(String user, String password) throws Exception {
        HtScreenLogin session = new HtScreenLogin();
        Element root = StartupDirectory.load(session.app);
        new TokenProvider(session.app).saveToken((Element) root.getElementsByTagName("TKNB").item(0));
        for (SpecItem item : session.app.getMarketData().getContent().getSpecGroup().getSpecItems()) {
            AppConfig.zuUrls.put(item.getOrder(), new RouteSelector(session.app, item.getOrder()).pickRandomRoute());
            PriceData zone = new PriceData();
            zone.setPageNumber(item.getOrder());
            zone.setCommodities(new ArrayList<CommodityInfoEntity>());
            session.app.addTask(zone);
        }
        session.login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) session.login.findViewById(R.id.et_username)).setText(user);
        ((EditText) session.login.findViewById(R.id.et_password)).setText(password);
        session.login.findViewById(R.id.bt_login).performClick();
        for (int i = 0; i < 1500 && !session.login.isFinishing(); i++) {
            session.run();
        }
        return session;
    }

    /** Lets the main looper run a moment and starts the services asked for meanwhile. */
    void run() throws Exception {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            Class<? extends Service> type = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
            services.add(Robolectric.buildService(type, next).create().startCommand(0, 1));
            started.add(type);
        }
    }

    /** Runs (as run does) until the condition holds, 10 s at most. */
    void until(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            run();
        }
    }

    /** Loads the quote zones' commodities and runs the price service until the first zone has prices. */
    ServiceController<PriceService> loadQuotes() throws Exception {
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
        return prices;
    }

    /** Runs until the screen starts another one, and gives that one's intent. */
    Intent next(android.app.Activity screen) throws Exception {
        final Intent[] next = { shadowOf(screen).getNextStartedActivity() };
        until(() -> next[0] != null || (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Stops the services started, as leaving the app would. */
    public void stop() {
        for (ServiceController<? extends Service> service : services) {
            service.destroy();
        }
    }
}
