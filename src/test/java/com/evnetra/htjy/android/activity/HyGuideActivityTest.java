/*
 * Walks the agreement, guide and main-tab screens under Robolectric and checks which screen each
 * step starts by reading the starts Robolectric records. The first two tests need only the main
 * looper. The third starts the StandInServers and runs the startup sync through a
 * SheQuTradeHandler on a bare activity. It then follows 开户 from the guide to the main tabs, then
 * Login, then MessageVerify. next() polls for a started intent, sleeping in real time and
 * advancing the main looper's clock so background replies and delayed posts can land.
 */
package com.evnetra.htjy.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.trade.Login;
import com.evnetra.htjy.android.activity.trade.MessageVerify;
import com.evnetra.htjy.android.loading.SheQuTradeHandler;
import com.evnetra.htjy.android.start.TabActivityShadow;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class HyGuideActivityTest {

    /** Agreeing opens the flavour's guide and is remembered, so the agreement is not shown again. */
    @Test
    public void agreeingOpensTheGuideOnce() {
        // setup() runs create, start, postCreate, resume and visible, so the layout exists before
        // the click.
        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class).setup().get();
        agree.findViewById(R.id.btn_agree).performClick();
        // Each getNextStartedActivity call consumes the oldest recorded start, so a later call
        // sees the next one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HyGuideActivity.class.getName(), next.getComponent().getClassName());

        // A second agreement screen built in the same test finishes at once and starts the guide
        // again; this is how the test checks that the agreement was remembered.
        AgreeActivity again = Robolectric.buildActivity(AgreeActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(HyGuideActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The guide's last page: 完成 opens the main tab screen on tab 2. */
    @Test
    public void finishingTheGuideOpensTheMainTabs() {
        HyGuideActivity guide = Robolectric.buildActivity(HyGuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // The pager starts on page 0, so the loop moves from page 1 to the last page, idling after
        // each move so page-change work runs before the finish button is pressed.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
        }
        ((RadioButton) guide.findViewById(R.id.radio_finish)).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HyMainTabActivity.class.getName(), next.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the assertion instead of matching a real tab
        // index such as 0.
        assertEquals(2, next.getIntExtra("MAINTABACTIVITY.KEY_TAB_ID", -1));
        assertTrue(guide.isFinishing());
    }

    /**
     * HtjySheQu's guide's 开户 after its startup sync (which asks for the trade services): the main tabs
     * open the login screen, which waits for its environment's open-account address, then opens the
     * SMS code screen with it.
     */
    @Test
    @Config(shadows = { TabActivityShadow.class, TabActivityShadow.Host.class, TabActivityShadow.Spec.class,
            TabActivityShadow.Children.class })
    public void theSheQuGuidesOpenAccountOpensTheCodeScreen() throws Exception {
        // The startup sync and the Login screen both need these servers running before any screen
        // is built.
        StandInServers.startAll();
        // A plain Activity only hosts the runner's view; startTasks begins the sync, and the
        // agreement being the first screen started shows that the sync finished.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        SheQuTradeHandler runner = new SheQuTradeHandler(launcher);
        launcher.setContentView(runner.createView());
        runner.startTasks();
        assertEquals(AgreeActivity.class.getName(), next(launcher).getComponent().getClassName());

        SheQuGuideActivity guide = Robolectric.buildActivity(SheQuGuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // This jumps straight to the last page, where the 开户 button lives.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        ((RadioButton) guide.findViewById(R.id.radio_create)).performClick();
        // The guide's intent is passed on to buildActivity so the tabs receive whatever extras the
        // guide set.
        Intent tabs = next(guide);
        // not made visible: its window would outlive the test (the screen's onDestroy ends the process)
        SheQuMainTabActivity main = Robolectric.buildActivity(SheQuMainTabActivity.class, tabs).create().start()
                .postCreate(null).resume().get();
        // The tabs may start other screens first, so intents are consumed until one names Login.
        Intent login = next(main);
        while (!Login.class.getName().equals(login.getComponent().getClassName())) {
            login = next(main);
        }
        Login screen = Robolectric.buildActivity(Login.class, login).setup().get();
        // Idling lets the address reply the login screen waits for arrive, after which it starts
        // the code screen.
        ShadowLooper.idleMainLooper();
        Intent verify = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the code screen opens", verify);
        assertEquals(MessageVerify.class.getName(), verify.getComponent().getClassName());
        assertNotNull(verify.getStringExtra("url"));

        // let the tabs' background loads end here rather than in a later test
        CountDownLatch drained = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this countDown runs only after
        // every AsyncTask queued before it, with a 30 s limit.
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        assertTrue(drained.await(30, TimeUnit.SECONDS));
        // Delivers those tasks' main-thread callbacks now.
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the activity (or the app) starts, within 30 s. */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        // Each round sleeps 20 ms so other threads can progress and advances the looper clock 100
        // ms so delayed posts fire; 1500 rounds make up the 30 s.
        for (int i = 0; i < 1500 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
            // The application's queue is checked too, for starts not recorded on this activity.
            next = next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Returns null if nothing starts within the rounds.
        return next;
    }
}
