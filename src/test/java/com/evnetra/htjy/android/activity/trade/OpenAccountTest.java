package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.AgreeActivity;
import com.evnetra.htjy.android.loading.HyTradeHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class OpenAccountTest {

    /** Runs the main looper a moment and the services asked for meanwhile, until the condition holds. */
    private static void settle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); next != null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
                Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next)
                        .create().startCommand(0, 1);
            }
        }
    }

    /**
     * HtjyHy's start looks up the trade services, so the login's 开户 opens the code screen with its
     * address; the screen, covered a moment and shown again (as by the quote list's first-run tip on the
     * guide's path), takes each reply once; a wrong code gets the screen's own prompt and closes the
     * 正在为您开户 one, and the countdown it drops stops (run out, it found no timer); the stand-in gateway's
     * SMS code verifies the phone and the account opened comes back with its number and trade password,
     * and logs in to the 十万模拟资金 the screen promises.
     */
    @Test
    public void theLoginOpensAnAccountBySmsCode() throws Exception {
        startUp();

        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.tv_openaccount).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MessageVerify.class.getName(), next.getComponent().getClassName());
        MessageVerify verify = Robolectric.buildActivity(MessageVerify.class, next).setup().pause().resume().get();
        String code = wrongCodeFirst(verify, "13800000009");
        ShadowLooper.idleMainLooper();
        verify.secondsLeft = 1;
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, verify.secondsLeft);

        ((EditText) verify.findViewById(R.id.et_code)).setText(code);
        verify.findViewById(R.id.bt_verify).performClick();
        settle(verify::isFinishing);

        assertEquals(1, shadowOf(verify).getResultCode());
        assertTrue(shadowOf(verify).getResultIntent().getStringExtra("id").matches("\\d+"));
        assertTrue(shadowOf(verify).getResultIntent().getStringExtra("tpwd").matches("\\d{6}"));
        // the login's account dialog: 确定 fills in the new account, 登录 logs it in
        shadowOf(login).receiveResult(next, 1, shadowOf(verify).getResultIntent());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.bt_login).performClick();
        settle(login::isFinishing);
        AccountInfo info = Robolectric.buildActivity(AccountInfo.class).setup().get();
        assertEquals("100000.00", ((TextView) info.findViewById(R.id.tv_2)).getText().toString());
    }

    /**
     * NY 开户: a wrong code's answer closes the code screen's 正在为您开户 prompt too; the account opened
     * by the right code, filled in by the login's 确定, logs in to NY with the captcha.
     */
    @Test
    public void theNyLoginOpensAnAccountItLogsInTo() throws Exception {
        startUp();

        com.evnetra.htjy.android.activity.trade.htny.Login login = Robolectric
                .buildActivity(com.evnetra.htjy.android.activity.trade.htny.Login.class).setup().get();
        settle(() -> login.pendingMessage.length() > 0);
        login.findViewById(R.id.tv_openaccount).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity verify = Robolectric.buildActivity(com.evnetra.htjy.android.activity.trade.htny.MessageVerify.class, next)
                .setup().pause().resume().get();
        // paused and resumed, it hears the code service's answers once
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("evnetra.com.openaccountreceiver")).size());
        ((EditText) verify.findViewById(R.id.et_code)).setText(wrongCodeFirst(verify, "13800000008"));
        verify.findViewById(R.id.bt_verify).performClick();
        settle(verify::isFinishing);

        shadowOf(login).receiveResult(next, 1, shadowOf(verify).getResultIntent());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.et_checkcode)).setText(standin.server.Settings.CAPTCHA_CODE);
        login.findViewById(R.id.bt_login).performClick();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        settle(() -> app.getNyTrade().getSession().isLoggedIn());
        assertTrue(app.getNyTrade().getSession().isLoggedIn());
    }

    /** HtjyHy's start with the stand-ins: its sync looks up the trade services; the agreement follows. */
    private static void startUp() throws Exception {
        StandInServers.startAll();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        HyTradeHandler runner = new HyTradeHandler(launcher);
        launcher.setContentView(runner.createView());
        runner.startTasks();
        settle(() -> AgreeActivity.class.getName().equals(nextScreen()));
    }

    /**
     * Gets the stand-in gateway's code for the phone and sends another one: the 正在为您开户 prompt shows,
     * and the answer closes it. Returns the code sent.
     */
    private static String wrongCodeFirst(Activity verify, String phone) throws Exception {
        ((EditText) verify.findViewById(R.id.et_phonenumber)).setText(phone);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            verify.findViewById(R.id.bt_getcode).performClick();
            settle(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setOut(out);
        }
        Matcher sms = Pattern.compile("stand-in SMS to " + phone + ": code (\\d+)").matcher(printed.toString("UTF-8"));
        assertTrue(sms.find());
        ((EditText) verify.findViewById(R.id.et_code)).setText("000000".equals(sms.group(1)) ? "111111" : "000000");
        verify.findViewById(R.id.bt_verify).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        settle(() -> "验证码错误,请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误,请重新获取", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return sms.group(1);
    }

    private static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
