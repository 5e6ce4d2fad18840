package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.Settings;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static String message() {
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        return shown == null ? null : String.valueOf(shadowOf(shown).getMessage());
    }

    /**
     * The NY login screen gets its captcha from the trade line the directory names and logs the
     * account on at the NY trade server (the stand-in): the NY session holds, the trade tab's
     * guard sees the app logged in, the account is kept for the next automatic login, and the
     * login leaves what the trade screens read: the holding details and the current account.
     */
    @Test
    public void theAccountLogsOnAndIsKept() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Login screen = NyTradeLogon.logIn("100001", "111111", Settings.CAPTCHA_CODE);

        assertTrue(app.getNyTrade().getSession().isLoggedIn());
        assertTrue(app.isInitialized());
        assertTrue(app.getNyTrade().getSession().getSessionId().length() > 0);
        TradeAccount kept = new AccountDao(app).getAutoLoginAccount(String.valueOf(screen.platformId),
                String.valueOf(screen.envirId));
        assertEquals("100001", kept.getCode());
        assertNotNull(app.getNyTrade().getMarketData().getOrders());
        assertEquals("100001", app.getNyTrade().getConfig().getCurrent().getUserId());
    }

    /** A wrong password, then a wrong captcha: the server's refusals are shown and nothing is logged in. */
    @Test
    public void aWrongPasswordOrCaptchaShowsTheRefusal() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        NyTradeLogon.logIn("100001", "999999", Settings.CAPTCHA_CODE);
        assertEquals("用户名或密码错误", message());

        NyTradeLogon.logIn("100001", "111111", "1357");
        assertEquals("验证码错误", message());
        assertFalse(app.getNyTrade().getSession().isLoggedIn());
        assertFalse(app.isInitialized());
    }
}
