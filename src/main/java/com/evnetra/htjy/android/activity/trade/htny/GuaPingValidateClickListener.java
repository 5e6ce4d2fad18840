/*
 * Checks the GuaPing order form on click, then either shows the confirm dialog or goes straight to
 * refreshData. The checks run in a fixed order and stop at the first failure, each with its own
 * message. They cover account status, tradable quantity, buy or sell permission for the commodity,
 * quantity and price format, and then the price step. The per-account TRADEPROMPT preference,
 * which defaults to true, decides whether the confirm dialog appears.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.view.View;

import java.text.DecimalFormat;

import com.evnetra.htjy.android.util.DialogUtil;

class GuaPingValidateClickListener implements View.OnClickListener {
    private final GuaPingFragment fragment;

    GuaPingValidateClickListener(GuaPingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        SharedPreferences settings = this.fragment.context
                .getSharedPreferences("set"
                        + this.fragment.app.getNyTrade().getSession().getAccountNo(), 1);
        fragment.pending = settings.getBoolean("TRADEPROMPT", true);
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // This is parsed before any check runs, so field 22 of the commodity's details must be
        // numeric on every click.
        double K_spre = Double
                .valueOf(fragment.app.getNyTrade().getMarketData().getDetailsMap().get(
                        this.fragment.stuffCode).get(22));
        if (!"N".equals(this.fragment.app.getNyTrade().getMarketData().getLastStatus())) {
            DialogUtil.showMessage(this.fragment.context,
                    "您的账户状态处于非正常状态"
                            + "  请确认账户状态");
        } else if (fragment.app.getNyTrade().getMarketData().getDetailsMap()
                .get(this.fragment.stuffCode).get(10).equals("0")
                && fragment.app.getNyTrade().getMarketData().getDetailsMap()
                        .get(this.fragment.stuffCode).get(11).equals("0")) {
            DialogUtil.showMessage(this.fragment.context,
                    "您的可交易数量为0，请确认账户状态！如确认账户状态正常，请重新登录重试！");
        } else if (this.fragment.isBuy && fragment.app.getNyTrade().getMarketData().getCommodityParams()
                .get(this.fragment.stuffCode).get("C_L_B_O").equals("0")) {
            DialogUtil.showMessage(this.fragment.context,
                    "对不起，您没有此商品挂牌购入权限 ");
        } else if (!this.fragment.isBuy && fragment.app.getNyTrade().getMarketData().getCommodityParams()
                .get(this.fragment.stuffCode).get("C_L_B_C").equals("0")) {
            DialogUtil.showMessage(this.fragment.context,
                    "对不起，您没有此商品挂牌售出权限 ");
        } else if (fragment.quantityEdit.getText().toString().length() <= 0) {
            DialogUtil.showMessage(this.fragment.context,
                    "数量不能为空");
        } else if (!DialogUtil
                .isNumeric(fragment.quantityEdit.getText().toString())
                || fragment.quantityEdit.getText().toString()
                        .contains(".")) {
            DialogUtil.showMessage(this.fragment.context,
                    "数量必须为整数");
        } else if (fragment.priceEdit.getText().toString().length() <= 0) {
            DialogUtil.showMessage(this.fragment.context,
                    "价格不能为空");
        } else if (!DialogUtil.parsesAsDouble(fragment.priceEdit.getText().toString())) {
            DialogUtil.showMessage(this.fragment.context,
                    "价格必须为数字");
        } else if (Math.round(Double.valueOf(decimalFormat.format(Double
                .valueOf(fragment.priceEdit.getText().toString())
                / K_spre)).doubleValue()) != Double
                .valueOf(
                        decimalFormat
                                .format(Double.valueOf(fragment.priceEdit
                                        .getText().toString())
                                        / K_spre)).doubleValue()) {
            DialogUtil.showMessage(this.fragment.context,
                    "价格必须为最小报价单位的整数倍");
        } else if (this.fragment.pending) {
            fragment.showConfirmDialog();
        } else {
            this.fragment.refreshData();
        }
    }
}
