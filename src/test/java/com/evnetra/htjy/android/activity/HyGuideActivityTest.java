package com.evnetra.htjy.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.evnetra.htjy.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HyGuideActivityTest {

    /** Agreeing opens the flavour's guide and is remembered, so the agreement is not shown again. */
    @Test
    public void agreeingOpensTheGuideOnce() {
        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class).setup().get();
        agree.findViewById(R.id.btn_agree).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HyGuideActivity.class.getName(), next.getComponent().getClassName());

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
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
        }
        ((RadioButton) guide.findViewById(R.id.radio_finish)).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HyMainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("MAINTABACTIVITY.KEY_TAB_ID", -1));
        assertTrue(guide.isFinishing());
    }
}
