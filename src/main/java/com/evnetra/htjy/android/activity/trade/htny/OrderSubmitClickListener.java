/*
 * Checks a listed order from GuaPaiFragment before it goes out. The account status, tradable
 * amounts and buy or sell permission for the selected commodity are checked first, then the
 * quantity and price inputs. Each check stops at its first failure with a message. When all pass,
 * TRADEPROMPT from the per-account preferences decides between a confirmation dialog and calling
 * refreshQuote directly.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import com.evnetra.htjy.android.util.DialogUtil;

class OrderSubmitClickListener implements View.OnClickListener {
    final GuaPaiFragment owner;

    OrderSubmitClickListener(GuaPaiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Preferences are per account, with the file name being "set" plus the session's account
        // number; TRADEPROMPT defaults to true when it was never stored.
        SharedPreferences preference = owner.context.getSharedPreferences("set" + owner.app.getNyTrade().getSession().getAccountNo(), Context.MODE_PRIVATE);
        owner.flag = preference.getBoolean("TRADEPROMPT", true);

        DecimalFormat df = new DecimalFormat("#.00");
        // column 22 of the stuff detail row is the minimum price unit
        double unit = Double.valueOf((String) ((ArrayList) owner.app.getNyTrade().getMarketData()
                .getDetailsMap().get(owner.stuffCode)).get(22));
        // Only a last status of exactly "N" lets the order continue.
        if (!"N".equals(owner.app.getNyTrade().getMarketData().getLastStatus())) {
            DialogUtil.showMessage(owner.context, "您的账户状态处于非正常状态  请确认账户状态");
        } else if (owner.app.getNyTrade().getMarketData().getDetailsMap()
                .get(owner.stuffCode).get(10).equals("0")
                && owner.app.getNyTrade().getMarketData().getDetailsMap()
                .get(owner.stuffCode).get(11).equals("0")) {
            DialogUtil.showMessage(owner.context, "您的可交易数量为0，请确认账户状态！如确认账户状态正常，请重新登录重试！");
        } else if (owner.isBuyMode && ((String) ((HashMap) owner.app.getNyTrade().getMarketData()
                .getCommodityParams().get(owner.stuffCode)).get("C_L_B_O")).equals("0")) {
            DialogUtil.showMessage(owner.context, "对不起，您没有此商品挂牌购入权限 ");
        } else if (!owner.isBuyMode && ((String) ((HashMap) owner.app.getNyTrade().getMarketData()
                .getCommodityParams().get(owner.stuffCode)).get("C_L_C_O")).equals("0")) {
            DialogUtil.showMessage(owner.context, "对不起，您没有此商品挂牌售出权限 ");
        } else if (owner.etAmount.getText().toString().length() <= 0) {
            DialogUtil.showMessage(owner.context, "数量不能为空");
        } else if (DialogUtil.isNumeric(owner.etAmount.getText().toString())
                && !owner.etAmount.getText().toString().contains(".")) {
            // The quantity has already passed as numeric with no decimal point, so "10" passes and
            // "10.5" falls through to the integer message. The price must be an exact multiple of
            // the unit, and the quotient is formatted to two decimals before it is compared with
            // its rounded value. With a unit of 0.5, a price of 12.5 gives 25.00 and passes, while
            // 12.3 gives 24.60 against 25 and fails. Floating noise such as 0.3 / 0.1 =
            // 2.9999999999999996 becomes 3.00 and passes.
            if (owner.etPrice.getText().toString().length() <= 0) {
                DialogUtil.showMessage(owner.context, "价格不能为空");
            } else if (Math.round(Double.valueOf(df.format(Double.valueOf(owner.etPrice.getText().toString())
                    .doubleValue() / unit)).doubleValue()) != Double.valueOf(df.format(Double.valueOf(owner.etPrice
                    .getText().toString()).doubleValue() / unit)).doubleValue()) {
                DialogUtil.showMessage(owner.context, "价格必须为最小报价单位的整数倍");
            } else if (owner.flag) {
                // With TRADEPROMPT on, the user confirms through a dialog; otherwise refreshQuote
                // is called without asking.
                owner.showOrderDialog();
            } else {
                owner.refreshQuote();
            }
        } else {
            DialogUtil.showMessage(owner.context, "数量必须为整数");
        }
    }
}
