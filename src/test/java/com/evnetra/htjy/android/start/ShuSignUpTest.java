/*
 * Walks the sign-up path across several screens against the servers that StandInServers starts, in
 * real time. Robolectric only records started activities and services, so the test builds each
 * screen and TradeIntentService itself from the recorded intent. It then polls: run() sleeps so
 * background threads progress and advances the main looper's clock so posted work and timers fire,
 * and nextScreen() repeats this until an activity start is recorded. Each wait is capped by a
 * round count, after which the asserts report the failure.
 */
package com.evnetra.htjy.android.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.AgreeActivity;
import com.evnetra.htjy.android.activity.ShuGuideActivity;
import com.evnetra.htjy.android.activity.service.TradeIntentService;
import com.evnetra.htjy.android.activity.trade.DoopenAccount;
import com.evnetra.htjy.android.activity.trade.ShuMessageVerify;
import com.evnetra.htjy.android.loading.ShuTradeHandler;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class ShuSignUpTest {

    /**
     * The Shu start: its runner's sync names the open-account service, so the guide's phone page
     * opens the code screen with that service's URL; a wrong code there gets the screen's own prompt,
     * and the countdown runs again from 60 and ends as the 修改报名手机号 link; 免费开户 opens an account.
     */
    @Test
    public void theGuideSignsUpForTheContest() throws Exception {
        StandInServers.startAll();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The handler's view becomes the bare activity's content before startTasks begins its
        // work.
        ShuTradeHandler runner = new ShuTradeHandler(launcher);
        launcher.setContentView(runner.createView());
        runner.startTasks();
        assertEquals(AgreeActivity.class.getName(), nextScreen().getComponent().getClassName());

        ShuGuideActivity guide = Robolectric.buildActivity(ShuGuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(4, false);
        // Lets the page switch settle before that page's fields are looked up.
        ShadowLooper.idleMainLooper();
        ((EditText) guide.findViewById(R.id.et_phone)).setText("13800000000");
        guide.findViewById(R.id.btn_go).performClick();
        Intent verify = nextScreen();
        assertNotNull("the code screen opens", verify);
        assertEquals(ShuMessageVerify.class.getName(), verify.getComponent().getClassName());
        assertNotNull(verify.getStringExtra("url"));
        // Built from the recorded intent so the screen sees its url extra.
        ShuMessageVerify code = Robolectric.buildActivity(ShuMessageVerify.class, verify).setup().get();
        ((EditText) code.findViewById(R.id.et_code)).setText("000000");
        code.findViewById(R.id.bt_verify).performClick();
        // The verify click only records a service start. Building the service from that intent and
        // sending one startCommand, with flags 0 and start id 1, runs it as the system would.
        Robolectric.buildService(TradeIntentService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        // Up to 300 rounds, about 6 s of real time and 30 s of looper clock, before the assert
        // reports the last toast.
        for (int i = 0; i < 300 && !"验证码错误,请重新获取".equals(ShadowToast.getTextOfLatestToast()); i++) {
            run();
        }
        assertEquals("验证码错误,请重新获取", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // Setting countdown to 1 makes the running countdown end at its next tick instead of after
        // 60.
        ReflectionHelpers.setField(code, "countdown", 1);
        TextView modify = (TextView) code.findViewById(R.id.bt_modify_phonenum);
        for (int i = 0; i < 60 && !"修改报名手机号".equals(modify.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("修改报名手机号", modify.getText().toString());
        // Once the link shows, countdown is back at 60 for the next request.
        assertEquals(60, (int) ReflectionHelpers.getField(code, "countdown"));

        // The open-account screen receives the code screen's URL under openurl.
        DoopenAccount open = Robolectric.buildActivity(DoopenAccount.class,
                new Intent().putExtra("openurl", verify.getStringExtra("url"))).setup().get();
        open.findViewById(R.id.btn_free_openaccount1).performClick();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(TradeIntentService.class, service).create().startCommand(0, 1);
        // The screen finishing is the sign that the account call answered.
        for (int i = 0; i < 300 && !open.isFinishing(); i++) {
            run();
        }
        // Result code 1 plus a non-empty id extra mark the account as opened.
        assertEquals(1, shadowOf(open).getResultCode());
        assertTrue(shadowOf(open).getResultIntent().getStringExtra("id").length() > 0);
    }

    /**
     * Gives null after 1500 rounds without a started activity, and the caller's assert turns that
     * into a failure.
     */
    private static Intent nextScreen() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 1500 && next == null; i++) {
            run();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /**
     * 20 ms of real sleep lets background threads work, idleMainLooper runs what is due now, and
     * idleFor moves the clock 100 ms so delayed posts fire.
     */
    private static void run() throws InterruptedException {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
