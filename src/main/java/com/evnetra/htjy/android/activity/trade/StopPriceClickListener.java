/*
 * Validates the stop-profit and stop-loss prices a user entered for a chosen hold position. When
 * every check passes, it either submits the change at once or asks the fragment to confirm it
 * first. Checks run in a fixed order, and each failure shows one message and returns, so only the
 * first problem is reported. Account status, commodity permissions and the hold selection are
 * checked before the numbers. Each ticked price is then checked for format, decimals and range,
 * and last against the reference values in stopProfitValueView and stopLossValueView for the trade
 * direction.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class StopPriceClickListener implements View.OnClickListener {
    final DropAppointPriceFragment fragment;

    StopPriceClickListener(DropAppointPriceFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        // Preferences are per user, named "set" plus the current user id; TRADEPROMPT defaults to
        // true, so until it is stored as false every valid order goes through confirmOrder rather
        // than straight to submitOrder.
        SharedPreferences prefs = this.fragment.context.getSharedPreferences("set" + this.fragment.application.getCommonTrade().getRequestInfo().getUserId(), Context.MODE_WORLD_READABLE);
        Boolean showPrompt = prefs.getBoolean("TRADEPROMPT", true);
        // Any last status other than "N", including null, blocks the order here.
        if (!"N".equals(this.fragment.application.getCommonTrade().getMarketData().getLastStatus())) {
            DialogUtil.showMessage(this.fragment.context, "您的账户状态处于非正常状态  请确认账户状态");
            return;
        }
        // Only both edits being empty is rejected here; text in either one passes, and the later
        // checks look only at edits whose check box is ticked.
        if (this.fragment.stopProfitEdit.getText().toString().length() <= 0 && this.fragment.stopLossEdit.getText().toString().length() <= 0) {
            DialogUtil.showMessage(this.fragment.context, "请设置止损止盈");
            return;
        }
        //买入设置止盈权限判断
        if (this.fragment.stopProfitCheck.isChecked() && this.fragment.isBuy.booleanValue() && ((String) ((HashMap) this.fragment.application.getCommonTrade().getMarketData().getCommodityParams().get(this.fragment.stuffCode)).get("B_S_P")).equals("0")) {
            DialogUtil.showMessage(this.fragment.context, "对不起，您没有此商品买入止盈权限");
            return;
        }
        //卖出设置止盈权限判断
        if (this.fragment.stopProfitCheck.isChecked() && !this.fragment.isBuy.booleanValue() && ((String) ((HashMap) this.fragment.application.getCommonTrade().getMarketData().getCommodityParams().get(this.fragment.stuffCode)).get("S_S_P")).equals("0")) {
            DialogUtil.showMessage(this.fragment.context, "对不起，您没有此商品卖出止盈权限");
            return;
        }
        //买入设置止损权限判断
        if (this.fragment.stopLossCheck.isChecked() && this.fragment.isBuy.booleanValue() && ((String) ((HashMap) this.fragment.application.getCommonTrade().getMarketData().getCommodityParams().get(this.fragment.stuffCode)).get("B_S_L")).equals("0")) {
            DialogUtil.showMessage(this.fragment.context, "对不起，您没有此商品买入止损权限  ");
            return;
        }
        //持仓单号为空
        if (this.fragment.holdIdView.getText().toString().equals("请选择持仓单")) {
            DialogUtil.showMessage(this.fragment.context, "请选择持仓单");
            return;
        }
        //卖出设置止损权限判断
        if (this.fragment.stopLossCheck.isChecked() && !this.fragment.isBuy.booleanValue() && ((String) ((HashMap) this.fragment.application.getCommonTrade().getMarketData().getCommodityParams().get(this.fragment.stuffCode)).get("S_S_L")).equals("0")) {
            DialogUtil.showMessage(this.fragment.context, "对不起，您没有此商品卖出止损权限");
            return;
        }
        if (this.fragment.stopProfitCheck.isChecked() && !DialogUtil.isNumeric(this.fragment.stopProfitEdit.getText().toString())) {
            DialogUtil.showMessage(this.fragment.context, "止盈必须为数字");
            return;
        }
     // 止盈位数判断
        if (this.fragment.stopProfitCheck.isChecked() && !DialogUtil.checkDecimalPlaces(this.fragment.stopProfitEdit.getText().toString(), DialogUtil.getDecimalPlaces((this.fragment.application.getCommonTrade().getMarketData().getDetailsMap().get(this.fragment.stuffCode)).get(0xC)))) {
            DialogUtil.showMessage(this.fragment.context, "止盈价格最多为" + DialogUtil.getDecimalPlaces((this.fragment.application.getCommonTrade().getMarketData().getDetailsMap().get(this.fragment.stuffCode)).get(0xC)) + "位小数");
            return;
        }
        // These parses run only after the numeric and decimal checks above, so text that isNumeric
        // rejects returns with a message before reaching parseDouble.
        if (this.fragment.stopProfitCheck.isChecked() && Double.parseDouble(this.fragment.stopProfitEdit.getText().toString()) <= 0) {
            DialogUtil.showMessage(this.fragment.context, "止盈价格应大于0，请输入正确的止盈价格");
            return;
        }
        // The accepted range is above 0 and below 100000000: 99999999.99 passes, and 100000000 is
        // rejected.
        if (this.fragment.stopProfitCheck.isChecked() && Double.parseDouble(this.fragment.stopProfitEdit.getText().toString()) >= 100000000) {
            DialogUtil.showMessage(this.fragment.context, "止盈价格上限为1亿，请输入正确的止盈价格");
            return;
        }
        // The stop-loss edit gets the same sequence of checks as the stop-profit edit above, in
        // the same order.
        if (this.fragment.stopLossCheck.isChecked() && !DialogUtil.isNumeric(this.fragment.stopLossEdit.getText().toString())) {
            DialogUtil.showMessage(this.fragment.context, "止损必须为数字");
            return;
        }
        //止损位数判断
        if (this.fragment.stopLossCheck.isChecked() && !DialogUtil.checkDecimalPlaces(this.fragment.stopLossEdit.getText().toString(), DialogUtil.getDecimalPlaces((this.fragment.application.getCommonTrade().getMarketData().getDetailsMap().get(this.fragment.stuffCode)).get(0xC)))) {
            DialogUtil.showMessage(this.fragment.context, "止损价格最多为" + DialogUtil.getDecimalPlaces((this.fragment.application.getCommonTrade().getMarketData().getDetailsMap().get(this.fragment.stuffCode)).get(0xC)) + "位小数");
            return;
        }
        if (this.fragment.stopLossCheck.isChecked() && Double.parseDouble(this.fragment.stopLossEdit.getText().toString()) <= 0) {
            DialogUtil.showMessage(this.fragment.context, "止损价格应大于0，请输入正确的止损价格");
            return;
        }
        if (this.fragment.stopLossCheck.isChecked() && Double.parseDouble(this.fragment.stopLossEdit.getText().toString()) >= 100000000) {
            DialogUtil.showMessage(this.fragment.context, "止损价格上限为1亿，请输入正确的止损价格");
            return;
        }
        // Exactly one of three branches runs, chosen by which boxes are ticked; with neither
        // ticked, none runs and the click ends without a message or an order.
        if (this.fragment.stopProfitCheck.isChecked() && !this.fragment.stopLossCheck.isChecked()) {
            if (this.fragment.isBuy.booleanValue()) {
                // For a buy, the stop-profit must be strictly below the value in
                // stopProfitValueView: with 100.5 shown, 101 or 100.5 is rejected and 99 is
                // accepted.
                if (Double.parseDouble(this.fragment.stopProfitEdit.getText().toString()) >= Double.parseDouble(this.fragment.stopProfitValueView.getText().toString())) {
                    DialogUtil.showMessage(this.fragment.context, "止盈价格不符合规定 请重新输入");
                    return;
                }
                if (!showPrompt) {
                    this.fragment.submitOrder();
                } else {
                    this.fragment.confirmOrder();
                }
            } else if (Double.parseDouble(this.fragment.stopProfitEdit.getText().toString()) <= Double.parseDouble(this.fragment.stopProfitValueView.getText().toString())) {
                DialogUtil.showMessage(this.fragment.context, "止盈价格不符合规定 请重新输入");
                return;
            } else if (!showPrompt) {
                this.fragment.submitOrder();
            } else {
                this.fragment.confirmOrder();
            }
        } else if (this.fragment.stopLossCheck.isChecked() && !this.fragment.stopProfitCheck.isChecked()) {
            if (this.fragment.isBuy.booleanValue()) {
                // For a buy, the stop-loss must be strictly above the value in stopLossValueView;
                // for a sell, it must be strictly below it.
                if (Double.parseDouble(this.fragment.stopLossEdit.getText().toString()) <= Double.parseDouble(this.fragment.stopLossValueView.getText().toString())) {
                    DialogUtil.showMessage(this.fragment.context, "止损价格不符合规定 请重新输入");
                    return;
                } else if (!showPrompt) {
                    this.fragment.submitOrder();
                } else {
                    this.fragment.confirmOrder();
                }
            } else if (Double.parseDouble(this.fragment.stopLossEdit.getText().toString()) >= Double.parseDouble(this.fragment.stopLossValueView.getText().toString())) {
                DialogUtil.showMessage(this.fragment.context, "止损价格不符合规定 请重新输入");
                return;
            } else if (!showPrompt) {
                this.fragment.submitOrder();
            } else {
                this.fragment.confirmOrder();
            }
        } else if (this.fragment.stopLossCheck.isChecked() && this.fragment.stopProfitCheck.isChecked()) {
            // With both boxes ticked, the stop-loss is checked first, so when both prices are
            // wrong only the stop-loss message is shown.
            if (this.fragment.isBuy.booleanValue()) {
                if (Double.parseDouble(this.fragment.stopLossEdit.getText().toString()) <= Double.parseDouble(this.fragment.stopLossValueView.getText().toString())) {
                    DialogUtil.showMessage(this.fragment.context, "止损价格不符合规定 请重新输入");
                    return;
                }
                if (Double.parseDouble(this.fragment.stopProfitEdit.getText().toString()) >= Double.parseDouble(this.fragment.stopProfitValueView.getText().toString())) {
                    DialogUtil.showMessage(this.fragment.context, "止盈价格不符合规定 请重新输入");
                    return;
                }
                if (!showPrompt) {
                    this.fragment.submitOrder();
                } else {
                    this.fragment.confirmOrder();
                }
            } else if (Double.parseDouble(this.fragment.stopLossEdit.getText().toString()) >= Double.parseDouble(this.fragment.stopLossValueView.getText().toString())) {
                DialogUtil.showMessage(this.fragment.context, "止损价格不符合规定 请重新输入");
                return;
            } else if (Double.parseDouble(this.fragment.stopProfitEdit.getText().toString()) <= Double.parseDouble(this.fragment.stopProfitValueView.getText().toString())) {
                DialogUtil.showMessage(this.fragment.context, "止盈价格不符合规定 请重新输入");
                return;
            } else if (!showPrompt) {
                this.fragment.submitOrder();
                return;
            } else {
                this.fragment.confirmOrder();
            }
        }
    }
}
