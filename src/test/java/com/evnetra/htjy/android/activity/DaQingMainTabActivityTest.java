/*
 * Checks that the third tab of DaQingMainTabActivity shows its not-offered text, after loading the
 * startup directory. The test then waits for the serial background executor and the main looper to
 * empty, so work started by the tabs ends within this test.
 */
package com.evnetra.htjy.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.StartupDirectory;
import com.evnetra.htjy.android.start.TabActivityShadow;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabActivityShadow.class, TabActivityShadow.Host.class, TabActivityShadow.Spec.class,
        TabActivityShadow.Children.class })
public class DaQingMainTabActivityTest {

    /** The third tab (资讯), a section the flavour does not offer, says so. */
    @Test
    public void theThirdTabSaysItIsNotOffered() throws Exception {
        // The startup directory is loaded before the activity is built.
        StartupDirectory.load((MyApplication) RuntimeEnvironment.getApplication());
        // The lifecycle goes only as far as resume; the window is never made visible.
        DaQingMainTabActivity main = Robolectric.buildActivity(DaQingMainTabActivity.class).create().start()
                .postCreate(null).resume().get();
        TabHost tabs = main.getTabHost();
        tabs.setCurrentTabByTag("zx");
        // Each tab's content is a child activity, found by its tag through the local activity
        // manager.
        ViewGroup content = (ViewGroup) main.getLocalActivityManager().getActivity("zx").findViewById(android.R.id.content);
        assertEquals("暂未开通", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());

        // let the tabs' background loads end here rather than in a later test
        CountDownLatch drained = new CountDownLatch(1);
        // The serial executor runs tasks in submission order, so countDown runs only after the
        // loads queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        assertTrue(drained.await(30, TimeUnit.SECONDS));
        // Results that the finished loads posted to the main thread are delivered here.
        ShadowLooper.idleMainLooper();
    }
}
