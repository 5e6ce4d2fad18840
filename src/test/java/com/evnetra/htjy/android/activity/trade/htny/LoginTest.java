package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static Login open() throws Exception {
        NyTradeLogon.loadDirectory();
        final Login screen = Robolectric.buildActivity(Login.class).setup().get();
        NyTradeLogon.settle(() -> screen.pendingMessage.length() > 0);
        return screen;
    }

    private static String message() {
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        return shown == null ? null : String.valueOf(shadowOf(shown).getMessage());
    }

    private static void logIn(Login screen, String password) {
        ((EditText) screen.findViewById(R.id.et_username)).setText("100001");
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.bt_login).performClick();
    }

    /**
     * The NY login screen gets its captcha from the trade line the directory names and logs the
     * account on at the NY trade server (the stand-in): the NY session holds, the trade tab's
     * guard sees the app logged in, and the account is kept for the next automatic login.
     */
    @Test
    public void theAccountLogsOnAndIsKept() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Login screen = open();
        logIn(screen, "111111");
        NyTradeLogon.settle(() -> app.getNyTrade().getSession().isLoggedIn());

        assertTrue(app.getNyTrade().getSession().isLoggedIn());
        assertTrue(app.isInitialized());
        assertTrue(app.getNyTrade().getSession().getSessionId().length() > 0);
        TradeAccount kept = new AccountDao(app).getAutoLoginAccount(String.valueOf(screen.platformId),
                String.valueOf(screen.envirId));
        assertEquals("100001", kept.getCode());
    }

    /** A wrong password: the server's refusal is shown and nothing is logged in. */
    @Test
    public void aWrongPasswordShowsTheRefusal() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Login screen = open();
        logIn(screen, "999999");
        NyTradeLogon.settle(() -> "用户名或密码错误".equals(message()));

        assertEquals("用户名或密码错误", message());
        assertFalse(app.getNyTrade().getSession().isLoggedIn());
        assertFalse(app.isInitialized());
    }
}
