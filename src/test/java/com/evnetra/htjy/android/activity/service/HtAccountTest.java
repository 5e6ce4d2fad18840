package com.evnetra.htjy.android.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.AgreeActivity;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.loading.SheQuTradeHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServers;

/** The 慧通号 account of the services tab (HtjySheQu's runner) against the stand-in SMS gateway and user centre. */
@RunWith(RobolectricTestRunner.class)
public class HtAccountTest {

    /** The runner's sync names the SMS and user-centre servers and keeps the server tree. */
    @Before
    public void startUp() throws Exception {
        // The servers start before the runner so that its sync has something to reach.
        StandInServers.startAll();
        // The static URL is cleared so the value the tests use is the one this sync sets, not one
        // left in the field.
        AppConfig.userServerUrl = null;
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        SheQuTradeHandler runner = new SheQuTradeHandler(launcher);
        launcher.setContentView(runner.createView());
        runner.startTasks();
        // The one-element array lets the lambda store the intent it found, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(AgreeActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** 注册 refuses a wrong SMS code, takes the right one, then logs in with the new number. */
    @Test
    public void registerChecksTheSmsCodeThenLogsInWithTheNewNumber() throws Exception {
        HtLoginActivity login = Robolectric.buildActivity(HtLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        Intent opened = shadowOf(login).getNextStartedActivity();
        HtRegisterActivity register = Robolectric.buildActivity(HtRegisterActivity.class, opened).setup().get();
        // "139" plus eight zero-padded digits of nanoTime modulo 100000000 gives a number such as
        // 13900012345, likely a new one on each run.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        type(register, R.id.et_phone, phone);
        // System.out is swapped to capture the gateway's printed code. It is restored in finally
        // even when the wait throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            register.findViewById(R.id.btn_getcode).performClick();
            waitFor(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setOut(out);
        }
        Matcher sent = Pattern.compile("stand-in SMS to " + phone + ": code (\\d+)").matcher(printed.toString("UTF-8"));
        assertTrue(sent.find());
        String code = sent.group(1);

        type(register, R.id.et_password, "654321");
        // Keeps the first five characters and changes the sixth: '0' becomes '1' and anything else
        // becomes '0', so "482917" becomes "482910". The code must have at least six characters.
        type(register, R.id.et_code, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("验证码错误", message());

        type(register, R.id.et_code, code);
        register.findViewById(R.id.btn_register).performClick();
        waitFor(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // Hands the register's result intent to the login's onActivityResult for the intent that
        // opened it, as the platform would on return.
        shadowOf(login).receiveResult(opened, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        waitFor(login::isFinishing);
        assertEquals(phone, new AccountDao(login).getHtAccount().getPhone());
    }

    /** A wrong password is refused; the right one opens the profile, whose nickname changes; 退出登录 forgets the account and leaves no trade login. */
    @Test
    public void loginRefusesAWrongPasswordThenTheProfileTakesANicknameAndLogsOut() throws Exception {
        HtLoginActivity login = Robolectric.buildActivity(HtLoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "111111");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码错误. 错误码：4", message());

        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        HtAdminActivity admin = Robolectric.buildActivity(HtAdminActivity.class).setup().get();
        assertEquals("本地交易员", ((TextView) admin.findViewById(R.id.tv_nickname)).getText().toString());
        admin.findViewById(R.id.layout_update_nickname).performClick();
        HtUpdateInfoActivity update = Robolectric.buildActivity(HtUpdateInfoActivity.class,
                shadowOf(admin).getNextStartedActivity()).setup().get();
        String nickname = "交易员" + System.nanoTime() % 1000;
        type(update, R.id.et_info, nickname);
        update.findViewById(R.id.btn_ok).performClick();
        waitFor(update::isFinishing);
        // onResume is called directly so the profile re-reads its nickname after the update screen
        // finishes.
        admin.onResume();
        assertEquals(nickname, ((TextView) admin.findViewById(R.id.tv_nickname)).getText().toString());

        admin.findViewById(R.id.layout_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(admin::isFinishing);
        assertNull(new AccountDao(admin).getHtAccount());
        assertFalse(((MyApplication) admin.getApplication()).getSession().isLoggedIn());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the message dialog that the background task ends in. */
    private static String message() throws InterruptedException {
        // ProgressDialog extends AlertDialog, so it is excluded; otherwise the busy dialog would
        // match before the task has ended.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing();
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms, runs due main-looper tasks, then advances the looper clock 100
        // ms so delayed posts fire. It stops after 1500 rounds, about 30 s, and returns silently;
        // the caller's assertion catches a timeout.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
