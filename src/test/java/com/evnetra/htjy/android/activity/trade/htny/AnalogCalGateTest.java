package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.service.AnalogCalActivity;
import com.evnetra.htjy.android.activity.service.HtnyServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalogCalGateTest {

    /** After the NY login (its own screen, against the stand-in), 模拟计算器 passes the trade-login gate. */
    @Test
    public void theNyLoginOpensTheAnalogCalculator() throws Exception {
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        NyTradeLogon.loadDirectory();
        final Login screen = Robolectric.buildActivity(Login.class).setup().get();
        NyTradeLogon.settle(() -> screen.pendingMessage.length() > 0);
        ((EditText) screen.findViewById(R.id.et_username)).setText("100001");
        ((EditText) screen.findViewById(R.id.et_password)).setText("111111");
        screen.findViewById(R.id.bt_login).performClick();
        NyTradeLogon.settle(() -> app.getNyTrade().getSession().isLoggedIn());

        HtnyServiceActivity services = Robolectric.buildActivity(HtnyServiceActivity.class).setup().get();
        services.findViewById(R.id.layout_monijisuan_public).performClick();
        assertEquals(AnalogCalActivity.class.getName(),
                shadowOf(services).getNextStartedActivity().getComponent().getClassName());
    }
}
