package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.service.AnalogCalActivity;
import com.evnetra.htjy.android.activity.service.HyServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnalogCalTest {

    /**
     * After the HT screen login, 我 → 模拟计算器 opens the calculator on the account's first commodity
     * (白银, a lot of 1000 at the stand-in); an empty 建仓价 is refused, then the entries give the fees and
     * the profit; after 重置 an empty 平仓价 adds no closing fee.
     */
    @Test
    public void theHtLoginOpensTheCalculatorThatComputesTheEntries() throws Exception {
        HtScreenLogin.logIn("200001", "222222").stop();

        HyServiceActivity services = Robolectric.buildActivity(HyServiceActivity.class).setup().get();
        services.findViewById(R.id.layout_monijisuan_public).performClick();
        AnalogCalActivity calculator = Robolectric.buildActivity(AnalogCalActivity.class,
                shadowOf(services).getNextStartedActivity()).setup().get();
        assertEquals("白银", text(calculator, R.id.product_name_analogcal));

        ((EditText) calculator.findViewById(R.id.input_hand_num)).setText("3");
        calculator.findViewById(R.id.btnanalogcalsubmit).performClick();
        assertEquals("建仓价不能为空", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        ((EditText) calculator.findViewById(R.id.et_create_price)).setText("5600");
        ((EditText) calculator.findViewById(R.id.input_shouxu_xishu)).setText("8");
        ((EditText) calculator.findViewById(R.id.input_drop_price)).setText("5650");
        ((EditText) calculator.findViewById(R.id.input_create_day)).setText("2");
        calculator.findViewById(R.id.btnanalogcalsubmit).performClick();
        assertEquals("13440.00", text(calculator, R.id.result_create_fee));
        assertEquals("13560.00", text(calculator, R.id.result_drop_fee));
        assertEquals("27000.00", text(calculator, R.id.result_fee));
        // (5650 - 5600) × 3 lots × 1000, less the fees and 5600 × 2 days × 0.0002
        assertEquals("122997.76", text(calculator, R.id.result_getset));

        // 重置 hides the results; 1 lot at 5600 with 平仓价 left empty costs the opening fee alone
        calculator.findViewById(R.id.reset).performClick();
        assertFalse(calculator.findViewById(R.id.result_fee).isShown());
        ((EditText) calculator.findViewById(R.id.et_create_price)).setText("5600");
        calculator.findViewById(R.id.btnanalogcalsubmit).performClick();
        assertEquals("--", text(calculator, R.id.result_drop_fee));
        assertEquals("4480.00", text(calculator, R.id.result_fee));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
