/*
 * Logs two accounts in through HtScreenLogin, leaving the second one active. It then opens
 * LoginCode for the first account, using the current account's environment and platform numbers.
 * The session is pumped until the captcha id arrives, the password and Settings.CAPTCHA_CODE are
 * submitted, and pumping goes on until the screen finishes. Afterwards both the current account
 * and the request info must name 200002.
 */
package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Settings;

@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {

    /**
     * 切换账户 to a saved account while another is logged in (its session encrypted): the switch
     * screen shows the stand-in's captcha, and the password with the captcha logs the saved account in.
     */
    @Test
    public void theSavedAccountLogsInWithTheCaptcha() throws Exception {
        // 200002 logs in and stops first so that it is the saved account; 200001 then holds the
        // live session that the switch replaces.
        HtScreenLogin.logIn("200002", "262626").stop();
        HtScreenLogin session = HtScreenLogin.logIn("200001", "222222");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        TradeAccount first = app.getCommonTrade().getCurrent();
        Intent intent = new Intent(app, LoginCode.class).putExtra("userid", "200002").putExtra("pwd", "262626")
                .putExtra("envirnumber", first.getEnvirNumber()).putExtra("platformnumber", first.getPlatformNumber());
        LoginCode screen = Robolectric.buildActivity(LoginCode.class, intent).setup().get();
        LoginCodeFragment code = (LoginCodeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.ll_ft);
        session.until(() -> !code.verifyCode.isEmpty());
        assertTrue("the captcha's id arrives", code.verifyCode.length() > 0);

        code.passwordInput.setText("262626");
        code.codeInput.setText(Settings.CAPTCHA_CODE);
        code.confirmButton.performClick();
        // At most 1500 session steps, ending early once the screen finishes; if the switch never
        // completes, the asserts below fail.
        for (int i = 0; i < 1500 && !screen.isFinishing(); i++) {
            session.run();
        }
        session.stop();
        assertEquals("200002", app.getCommonTrade().getCurrent().getUserId());
        assertEquals("200002", app.getCommonTrade().getRequestInfo().getUserId());
    }
}
