package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.ShuMainTabActivity;
import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.entity.ProductInfo;
import com.evnetra.htjy.android.service.AutoRefreshService;
import com.evnetra.htjy.android.service.HeartBeatService;
import com.evnetra.htjy.android.start.TabActivityShadow;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private MyApplication app;

    /** One exchange (3) with one environment (7) that logs in without a captcha. */
    @Before
    public void exchange() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        MenuNode root = new MenuNode();
        root.setContent(new ProductInfo());
        CategoryGroup exchange = new CategoryGroup();
        exchange.setTotal(3);
        exchange.setCode(1);
        GoodsGroup env = new GoodsGroup();
        env.setTotal(7);
        env.setCount(2);
        env.setTitle("模拟交易");
        exchange.getGoods().add(env);
        root.getContent().getCategoryGroups().add(exchange);
        app.setMarketData(root);
    }

    private Login open() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ShadowLooper.idleMainLooper();
        return login;
    }

    /** The open-account link shows only for an exchange and environment the trade services list. */
    @Test
    public void openAccountLinkFollowsTheTradeServices() {
        Login without = open();
        assertNull(without.url);
        assertEquals(View.INVISIBLE, without.findViewById(R.id.ll_openaccount).getVisibility());

        List<HashMap<String, String>> services = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> service = new HashMap<String, String>();
        service.put("JYSCODE", "3");
        service.put("ENVCODE", "7");
        service.put("URL", "http://127.0.0.1:18803/trade");
        services.add(service);
        app.getSession().setServices(services);
        Login with = open();
        assertEquals("http://127.0.0.1:18803/trade", with.url);
        assertEquals(View.VISIBLE, with.findViewById(R.id.ll_openaccount).getVisibility());
    }

    /** A captcha reply's code becomes the id the login request sends with the typed captcha. */
    @Test
    public void captchaReplyGivesTheLoginItsCaptchaId() throws Exception {
        Login login = open();
        byte[] code = "c-42".getBytes("UTF-8");
        ByteBuffer reply = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        reply.putShort((short) 4).putShort((short) 0).putLong(0).putShort((short) 0);
        reply.putInt(1).put((byte) 0).putShort((short) code.length).put(code);
        new AccountApi(login).handleImageResponse(true, reply.array());
        assertEquals("c-42", login.sessionId);
    }

    /**
     * The right password at the login screen logs in at the stand-in as the walk does: the login's
     * heartbeat brings the server time, the heartbeat and refresh services start, the account is kept
     * as the HT account and the screens are told.
     */
    @Test
    public void screenLoginStartsTheHeartbeatAndKeepsTheAccount() throws Exception {
        HtScreenLogin session = HtScreenLogin.logIn("200001", "222222");
        session.stop();

        assertTrue(session.login.isFinishing());
        assertTrue(session.started.contains(HeartBeatService.class));
        assertTrue(session.started.contains(AutoRefreshService.class));
        assertTrue(app.getSession().getServerTime() != 0);
        assertEquals("200001", app.getCommonTrade().getCurrent().getUserId());
        assertTrue(app.isInitialized());
        assertTrue(app.getSession().isLoggedIn());
        boolean told = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            told |= "changeaccount".equals(intent.getAction());
        }
        assertTrue(told);
    }

    /** 退出登录 on 更多 ends the trade login: HtjyShu's trade tab asks for it again and the quotes stay. */
    @Test
    @Config(shadows = { TabActivityShadow.class, TabActivityShadow.Host.class, TabActivityShadow.Spec.class,
            TabActivityShadow.Children.class })
    public void logoutMakesTheTradeTabAskForTheLoginAgain() throws Exception {
        HtScreenLogin session = HtScreenLogin.logIn("200003", "222222");
        session.stop();
        // not made visible: its window would outlive the test (the screen's onDestroy ends the process)
        ShuMainTabActivity main = Robolectric.buildActivity(ShuMainTabActivity.class).create().start().postCreate(null)
                .resume().get();
        More more = Robolectric.buildActivity(More.class).setup().get();
        more.findViewById(R.id.rl_logoff).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(app.getSession().isLoggedIn());

        main.getTabHost().setCurrentTabByTag("jy");
        Intent login = shadowOf(main).getNextStartedActivity();
        while (login != null && !Login.class.getName().equals(login.getComponent().getClassName())) {
            login = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(Login.class.getName(), login == null ? null : login.getComponent().getClassName());
        assertEquals("hq", main.getTabHost().getCurrentTabTag());
        // let the tabs' background loads end here rather than in a later test
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        assertTrue(drained.await(30, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
    }
}
