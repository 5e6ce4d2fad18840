/*
 * Robolectric test of the line-choice screen opened after a login. It logs the first account on
 * through the shared helper, opens LinkSpeed, and taps 确定 to start measuring. It waits until the
 * first line's measurement is done, then taps that row and checks that this same row object is
 * what the market data now returns as its account.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.CouponInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.Settings;

@RunWith(RobolectricTestRunner.class)
public class LinkSpeedTest {

    /**
     * 线路 after the login lists the lines of the account's platform and environment; 确定 measures
     * each line's answer time, and the line chosen is kept as the one the trade requests use.
     */
    @Test
    public void theLinesAreMeasuredAndOneIsChosen() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        NyTradeLogon.logIn("100001", "111111", Settings.CAPTCHA_CODE);
        final LinkSpeed screen = Robolectric.buildActivity(LinkSpeed.class).setup().get();
        ListView lines = (ListView) screen.findViewById(R.id.listView);
        assertTrue(lines.getAdapter().getCount() > 0);

        screen.findViewById(R.id.bt_ok).performClick();
        final CouponInfo line = (CouponInfo) lines.getAdapter().getItem(0);
        // settle polls for up to 10 s; the measurement counts as done once getAvailable turns
        // false on the first row, and the measured time is then read from getExpireDate, which
        // must end in "ms".
        NyTradeLogon.settle(() -> !line.getAvailable());
        assertTrue(line.getExpireDate().endsWith("ms"));

        lines.performItemClick(null, 0, 0);
        assertEquals("已保存链路", ShadowToast.getTextOfLatestToast());
        // assertSame checks identity, so the stored value must be the adapter's own row object,
        // not an equal one.
        assertSame(line, app.getNyTrade().getMarketData().getAccount());
    }
}
