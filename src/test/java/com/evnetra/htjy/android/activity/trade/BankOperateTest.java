package com.evnetra.htjy.android.activity.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BankOperateTest {

    /**
     * 银行转账 from the trade menu: 入金 with a wrong funds password is refused with the server's
     * message; with the account's funds password it goes through, 资金信息 shows the day's
     * transfers grown by the amount, and the account info is asked for again (the trade home's funds).
     */
    @Test
    public void transferInNeedsTheFundsPassword() throws Exception {
        HtScreenLogin session = HtScreenLogin.logIn("200001", "222222");
        TradeActivityMenu menu = Robolectric.buildActivity(TradeActivityMenu.class).setup().get();
        menu.findViewById(R.id.bt_bank).performClick();
        Bank bank = Robolectric.buildActivity(Bank.class, session.next(menu)).setup().get();
        double before = dayTransfers(session, bank);
        double transfers = Double.parseDouble(session.app.getCommonTrade().getMarketData().getFirmInfo().get(3));

        bank.findViewById(R.id.bt_bankoperate).performClick();
        BankOperate operate = Robolectric.buildActivity(BankOperate.class, session.next(bank)).setup().get();
        operate.findViewById(R.id.tv_in).performClick();
        ((EditText) operate.findViewById(R.id.et_amount)).setText("1000");
        ((EditText) operate.findViewById(R.id.et_password)).setText("123456");
        operate.findViewById(R.id.bt_ok).performClick();
        String refused = "";
        for (int i = 0; i < 500 && refused.length() == 0; i++) {
            session.run();
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            refused = shown == null || shadowOf(shown).getMessage() == null ? "" : shadowOf(shown).getMessage().toString();
        }
        assertEquals("银行或资金密码错误", refused);

        // past the screen's guard against a second click within 400 ms
        Thread.sleep(500);
        ((EditText) operate.findViewById(R.id.et_password)).setText("333333");
        operate.findViewById(R.id.bt_ok).performClick();
        session.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1000, dayTransfers(session, bank), 0.001);
        assertEquals(transfers + 1000, Double.parseDouble(session.app.getCommonTrade().getMarketData().getFirmInfo().get(3)), 0.001);
        session.stop();
    }

    /** 资金信息's 当日出入金, from the screen it opens. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static double dayTransfers(HtScreenLogin session, Bank bank) throws Exception {
        bank.findViewById(R.id.bt_fundinfo).performClick();
        ArrayList lists = session.next(bank).getExtras().getParcelableArrayList("list");
        ArrayList<String> values = new ArrayList<String>((ArrayList<String>) lists.get(0));
        values.addAll((ArrayList<String>) lists.get(1));
        return Double.parseDouble(values.get(2));
    }
}
