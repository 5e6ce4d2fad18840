/*
 * Checks a listing order entered in the DropFragment controller before it is sent. onClick runs a
 * fixed chain of checks against the app's market data for controller.stuffCode: account status,
 * tradable quantities, buy or sell listing permission, then the quantity and price fields. The
 * first check that fails shows a message and stops. When every check passes, a per-account
 * preference decides whether the controller's confirmation dialog opens or the order is submitted
 * directly.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

import java.text.DecimalFormat;

class DropFragmentSubmitClickListener implements View.OnClickListener {

  final DropFragment controller;

  DropFragmentSubmitClickListener(DropFragment controller) {

    this.controller = controller;

  }

  @Override
  public void onClick(View view) {

    // Preferences are stored per account because the session's account number is appended to the
    // file name.
    SharedPreferences settings = controller.context.getSharedPreferences("set" + controller.app.getNyTrade().getSession().getAccountNo(), Context.MODE_WORLD_READABLE);

    // Defaults to true, so the confirmation step is shown unless the preference was saved as
    // false.
    Boolean promptEnabled = settings.getBoolean("TRADEPROMPT", true);

    DecimalFormat df = new DecimalFormat("#.00");

    // Read and parsed before any check runs; it is the divisor for the price-multiple test below.
    double lowestBit = Double.valueOf(controller.app.getNyTrade().getMarketData().getDetailsMap().get(controller.stuffCode).get(22));

    // Any last status other than "N", including null, is treated as abnormal.
    if (!"N".equals(controller.app.getNyTrade().getMarketData().getLastStatus())) {

      DialogUtil.showMessage(controller.context, "您的账户状态处于非正常状态  请确认账户状态");

    } else if (controller.app.getNyTrade().getMarketData().getDetailsMap().get(controller.stuffCode).get(10).equals("0") && controller.app.getNyTrade().getMarketData().getDetailsMap().get(controller.stuffCode).get(11).equals("0")) {

      // Reached only when the detail entries at index 10 and index 11 both equal "0"; if either
      // differs, validation continues.
      DialogUtil.showMessage(controller.context, "您的可交易数量为0，请确认账户状态！如确认账户状态正常，请重新登录重试！");

    } else if (controller.isBuy && controller.app.getNyTrade().getMarketData().getCommodityParams().get(controller.stuffCode).get("C_L_B_O").equals("0")) {

      // Buying requires the commodity parameter C_L_B_O to differ from "0"; selling checks C_L_B_C
      // in the same way.
      DialogUtil.showMessage(controller.context, "对不起，您没有此商品挂牌购入权限 ");

    } else if (!controller.isBuy && controller.app.getNyTrade().getMarketData().getCommodityParams().get(controller.stuffCode).get("C_L_B_C").equals("0")) {

      DialogUtil.showMessage(controller.context, "对不起，您没有此商品挂牌售出权限 ");

    } else {

      if (controller.allowOperationEdit.getText().toString().length() <= 0) {

        DialogUtil.showMessage(controller.context, "数量不能为空");

      } else if (!DialogUtil.isNumeric(controller.allowOperationEdit.getText().toString()) || controller.allowOperationEdit.getText().toString().contains(".")) {

        // Text containing a decimal point is refused even if it passes isNumeric, so "5.0" is
        // rejected.
        DialogUtil.showMessage(controller.context, "数量必须为整数");

      } else if (controller.quotePriceEdit.getText().toString().length() <= 0) {

        DialogUtil.showMessage(controller.context, "价格不能为空");

      } else if (!DialogUtil.parsesAsDouble(controller.quotePriceEdit.getText().toString())) {

        DialogUtil.showMessage(controller.context, "价格必须为数字");

      } else if (Math.round(Double.valueOf(df.format(Double.valueOf(controller.quotePriceEdit.getText().toString()) / lowestBit))) != Double.valueOf(df.format(Double.valueOf(controller.quotePriceEdit.getText().toString()) / lowestBit))) {

        // The price / divisor ratio is formatted to two decimals and compared with its rounded
        // value: 10.15 / 0.05 gives 203.00, which equals 203 and passes; 10.12 / 0.05 gives
        // 202.40, which differs from 202 and fails.
        DialogUtil.showMessage(controller.context, "价格必须为最小报价单位的整数倍");

      } else {

        // Reached only after all checks pass.
        if (promptEnabled) {

          controller.showConfirmDialog();

        } else {

          controller.submitOrder();

        }

      }

    }

  }

}
