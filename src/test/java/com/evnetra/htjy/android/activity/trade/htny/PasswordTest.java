/*
 * Robolectric tests that change and reset the trade password of the second test account. change
 * drives the 修改密码 screen and returns the toast it ends with. The tests log on with the helper,
 * change the password, and check which password the next login accepts. Each test ends by setting
 * the password back to 222222, which other tests use to log this account on.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.AccountApi;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Settings;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static final String USER = "100100000000002";

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** 修改密码 (the trade password) on the logged-in account's screen; returns the toast it ends with. */
    private static String change(String old, String password, String again) throws Exception {
        final ChangePassword screen = Robolectric.buildActivity(ChangePassword.class).setup().get();
        // Toasts are cleared before the click, so the settle below waits for the toast this click
        // produces and not for one left by an earlier screen.
        ShadowToast.reset();
        type(screen, R.id.et_old_pw, old);
        type(screen, R.id.et_new_pw, password);
        type(screen, R.id.et_new_pw_again, again);
        screen.findViewById(R.id.btnConfirm).performClick();
        NyTradeLogon.settle(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A wrong old password is refused by the server; the right one changes the trade password,
     * which the next login needs (the old one is refused), and changes back.
     */
    @Test
    public void theChangedPasswordLogsOn() throws Exception {
        NyTradeLogon.logIn(USER, "222222", Settings.CAPTCHA_CODE);
        assertEquals("原密码错误", change("999999", "333333", "333333"));
        assertEquals("密码修改成功", change("222222", "333333", "333333"));

        // The old password must now be refused: logIn returns once the refusal dialog shows, and
        // the session stays logged out.
        assertTrue(NyTradeLogon.logIn(USER, "222222", Settings.CAPTCHA_CODE) != null && !app.getNyTrade().getSession().isLoggedIn());
        NyTradeLogon.logIn(USER, "333333", Settings.CAPTCHA_CODE);
        assertTrue(app.getNyTrade().getSession().isLoggedIn());
        assertEquals("密码修改成功", change("333333", "222222", "222222"));
    }

    /**
     * 忘记密码 on the login screen: the code the stand-in SMS gateway sends to the account's phone
     * lets the account set a new password, which logs on.
     */
    @Test
    public void aForgottenPasswordIsResetByTheSmsCode() throws Exception {
        NyTradeLogon.loadDirectory();
        AccountApi startup = new AccountApi(app); // the startup's trade services lookup
        startup.parseServices(startup.buildQueryOpenAccountRequest());
        // Password and captcha are empty because only the opened screen is needed for its 忘记密码
        // link; startLogIn returns right after tapping 登录 without waiting on that login.
        Login login = NyTradeLogon.startLogIn(USER, "", "");
        login.findViewById(R.id.tv_forgetpassword).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VerifyPhone.class.getName(), next.getComponent().getClassName());

        final VerifyPhone verify = Robolectric.buildActivity(VerifyPhone.class, next).setup().get();
        // System.out is swapped for a UTF-8 buffer while the code is requested, because the sent
        // code is read from printed output; the finally block restores it even if the click or the
        // settle throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            verify.findViewById(R.id.bt_getcode).performClick();
            // A non-null phoneNumber on VerifyPhone marks the code request as answered.
            NyTradeLogon.settle(() -> verify.phoneNumber != null);
        } finally {
            System.setOut(out);
        }
        // The group captures the digits after "code " in the printed line for the account's phone;
        // if find fails, no code was sent.
        Matcher sms = Pattern.compile("stand-in SMS to 13800000002: code (\\d+)").matcher(printed.toString("UTF-8"));
        assertTrue(sms.find());
        type(verify, R.id.et_code, sms.group(1));
        verify.findViewById(R.id.bt_ok).performClick();

        final ForgetPassword reset = Robolectric.buildActivity(ForgetPassword.class,
                shadowOf(verify).getNextStartedActivity()).setup().get();
        type(reset, R.id.et_newpwd, "444444");
        type(reset, R.id.et_newpwdconfirm, "444444");
        reset.findViewById(R.id.bt_verify).performClick();
        // The reset screen finishing marks the new password as accepted before the login with it
        // is tried.
        NyTradeLogon.settle(() -> reset.isFinishing());

        NyTradeLogon.logIn(USER, "444444", Settings.CAPTCHA_CODE);
        assertTrue(app.getNyTrade().getSession().isLoggedIn());
        // Setting 222222 back keeps the account's password as the other tests expect it.
        assertEquals("密码修改成功", change("444444", "222222", "222222"));
    }
}
