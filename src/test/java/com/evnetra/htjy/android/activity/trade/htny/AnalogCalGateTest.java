/*
 * Logs in on the NY trade side with the captcha from Settings, then clicks the service screen's
 * calculator entry and checks that the next started activity is the calculator itself.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.service.AnalogCalActivity;
import com.evnetra.htjy.android.activity.service.HtnyServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.Settings;

@RunWith(RobolectricTestRunner.class)
public class AnalogCalGateTest {

    /** After the NY login (its own screen, against the stand-in), 模拟计算器 passes the trade-login gate. */
    @Test
    public void theNyLoginOpensTheAnalogCalculator() throws Exception {
        // The login must finish before the service screen is built and clicked, or the gate would
        // not pass.
        NyTradeLogon.logIn("100001", "111111", Settings.CAPTCHA_CODE);

        HtnyServiceActivity services = Robolectric.buildActivity(HtnyServiceActivity.class).setup().get();
        services.findViewById(R.id.layout_monijisuan_public).performClick();
        assertEquals(AnalogCalActivity.class.getName(),
                shadowOf(services).getNextStartedActivity().getComponent().getClassName());
    }
}
