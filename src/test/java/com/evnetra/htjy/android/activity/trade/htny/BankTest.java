package com.evnetra.htjy.android.activity.trade.htny;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BankTest {

    /** The account's usable funds at the NY trade server (the stand-in). */
    private static double usable() throws Exception {
        return Double.parseDouble(new TradeRequest(RuntimeEnvironment.getApplication()).queryFirmInfo().getJSONObject("MMTS")
                .getJSONObject("REP").getJSONObject("RESULTLIST").getJSONArray("REC").getJSONObject(0).getString("UF"));
    }

    private static String message() {
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        return shown == null || !shown.isShowing() ? "" : String.valueOf(shadowOf(shown).getMessage());
    }

    /** Types the transfer in of 1000 with the password, confirms it, and waits for its answer. */
    private static void transferIn(BankOperate operate, String password) throws Exception {
        ((EditText) operate.findViewById(R.id.et_amount)).setText("1000");
        ((EditText) operate.findViewById(R.id.et_password)).setText(password);
        operate.findViewById(R.id.bt_ok).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NyTradeLogon.settle(() -> message().length() > 0 && !message().endsWith("确定吗？"));
    }

    /**
     * The trade menu's 银期转账 asks the NY trade server for the account's bank and opens the bank
     * screen; a transfer in with a wrong funds password is refused, with the right one the trade
     * funds grow by the amount, and 账户信息 counts it in 存入金 (the day's transfers), 初始资金 as it was.
     */
    @Test
    public void aTransferInWithTheFundsPasswordAddsToTheFunds() throws Exception {
        NyTradeLogon.logOn();
        double before = usable();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        double inOut = Double.parseDouble(app.getNyTrade().getMarketData().getFirmInfo().get(3)); // today's, as the login loaded it
        String start = app.getNyTrade().getMarketData().getFirmInfo().get(12);
        TradeActivityMenu menu = Robolectric.buildActivity(TradeActivityMenu.class).setup().get();
        menu.findViewById(R.id.bt_bank).performClick();
        Intent bankIntent = NyTradeLogon.nextStarted(menu);
        assertEquals(Bank.class.getName(), bankIntent.getComponent().getClassName());
        Bank bank = Robolectric.buildActivity(Bank.class, bankIntent).setup().get();
        bank.findViewById(R.id.bt_bankoperate).performClick();
        BankOperate operate = Robolectric.buildActivity(BankOperate.class, shadowOf(bank).getNextStartedActivity()).setup().get();
        operate.findViewById(R.id.tv_in).performClick();

        transferIn(operate, "000000");
        assertEquals("资金密码错误", message());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        transferIn(operate, "666666");
        assertEquals("转账成功", message());
        assertEquals(before + 1000, usable(), 0.001);
        // the firm info is asked for again, as after a deal: the trade home's funds have the 1000 in
        assertEquals(inOut + 1000, Double.parseDouble(app.getNyTrade().getMarketData().getFirmInfo().get(3)), 0.001);

        // the account list's row of the logged-in account asks for the funds again: its 账户信息
        // shows today's transfers with the 1000 in (存入金) and the starting funds (初始资金)
        LoginList list = Robolectric.buildActivity(LoginList.class).setup().get();
        list.listView.performItemClick(null, 1, 1);
        Intent info = NyTradeLogon.nextStarted(list);
        while (!AccountInfo.class.getName().equals(info.getComponent().getClassName())) {
            info = NyTradeLogon.nextStarted(list); // past the list's first-run tip
        }
        AccountInfo screen = Robolectric.buildActivity(AccountInfo.class, info).setup().get();
        assertEquals(inOut + 1000, Double.parseDouble(((TextView) screen.findViewById(R.id.tv_4)).getText().toString()), 0.001);
        assertEquals(start, ((TextView) screen.findViewById(R.id.tv_13)).getText().toString());
    }
}
